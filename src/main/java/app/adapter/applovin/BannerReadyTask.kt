/*
 * Runnable task that posts true into the ad unit's clickHandlers state, creating that entry when
 * it is missing.
 */
package app.adapter.applovin

import app.utils.getOrCreateState

internal class BannerReadyTask(private val adapter: AppLovinBannerAdapter, private val adUnitId: String) : () -> Unit {
    override fun invoke() {
        getOrCreateState(adapter.clickHandlers, adUnitId).postValue(true)
    }
}
