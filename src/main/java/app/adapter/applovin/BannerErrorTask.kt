/*
 * Runnable task that posts the formatted AppLovin error into the ad unit's idHandlers state,
 * creating that entry first when it is absent.
 */
package app.adapter.applovin

import com.applovin.mediation.MaxError
import app.utils.getOrCreateState

internal class BannerErrorTask(private val adapter: AppLovinBannerAdapter, private val adUnitId: String, private val error: MaxError) : () -> Unit {
    override fun invoke() {
        getOrCreateState(adapter.idHandlers, adUnitId).postValue(formatError(error))
    }
}
