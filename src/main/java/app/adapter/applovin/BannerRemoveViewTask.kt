/*
 * Runnable task that removes every child view from the ad container.
 */
package app.adapter.applovin

import ad.container.AdContainer

internal class BannerRemoveViewTask(private val container: AdContainer) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
