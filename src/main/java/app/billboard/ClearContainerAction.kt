/*
 * Function object that removes every child view from an AdContainer when invoked.
 */
package app.billboard

import ad.container.AdContainer

class ClearContainerAction(private val container: AdContainer) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
