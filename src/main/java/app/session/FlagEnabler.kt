/*
 * Ignores its String argument and always enables the given LifecycleFlag.
 */
package app.session

import app.lifecycle.LifecycleFlag

class FlagEnabler(val owner: LifecycleFlag) : (String) -> Unit {
    override fun invoke(it: String) {
        owner.setEnabled(true)
    }
}
