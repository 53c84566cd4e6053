/*
 * Ignores its String argument and always disables the given LifecycleFlag.
 */
package app.session

import app.lifecycle.LifecycleFlag

class FlagDisabler(val owner: LifecycleFlag) : (String) -> Unit {
    override fun invoke(it: String) {
        owner.setEnabled(false)
    }
}
