/*
 * Invoking this action removes every child view from the given ad container.
 */
package mediation.inneractive

import ad.container.AdContainer

class ClearContainerAction(private val container: AdContainer) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
