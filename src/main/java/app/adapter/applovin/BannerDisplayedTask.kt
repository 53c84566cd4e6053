/*
 * Runnable task that posts true into the ad unit's impressionHandlers state, creating that entry
 * when absent.
 */
package app.adapter.applovin

import app.utils.getOrCreateState

internal class BannerDisplayedTask(private val adapter: AppLovinBannerAdapter, private val adUnitId: String) : () -> Unit {
    override fun invoke() {
        getOrCreateState(adapter.impressionHandlers, adUnitId).postValue(true)
    }
}
