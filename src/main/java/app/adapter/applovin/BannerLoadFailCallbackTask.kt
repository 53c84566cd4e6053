/*
 * Runnable task that reports a banner load failure to the load listener. It passes the ad unit id,
 * the formatted error, and the error's waterfall converted into fill responses by the adapter's
 * infoAdapter.
 */
package app.adapter.applovin

import ad.request.trigger.AdLoadListener
import com.applovin.mediation.MaxError

internal class BannerLoadFailCallbackTask(private val listener: AdLoadListener, private val adUnitId: String, private val error: MaxError,
                                          private val adapter: AppLovinBannerAdapter) : () -> Unit {
    override fun invoke() {
        listener.onFillError(adUnitId, formatError(error), adapter.infoAdapter.toFillResponses(error.waterfall))
    }
}
