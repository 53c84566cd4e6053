/*
 * Removes every view from an ad container when run as a no-argument task.
 */
package app.mintegral.adapter

import ad.container.AdContainer

class ClearContainerTask(
    private val container: AdContainer
) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
