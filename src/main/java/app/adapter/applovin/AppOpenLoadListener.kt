/*
 * Load-stage listener for one app open request id. On fill it stores the ad in the adapter's ads
 * map and reports the ad's waterfall as fill responses. On failure it reports the formatted error
 * with the error's waterfall. Display callbacks do nothing here because showing replaces this
 * listener with AppOpenListenerAdapter.
 */
package app.adapter.applovin

import ad.request.trigger.AdLoadListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import config.executePrimary

internal class AppOpenLoadListener(private val adapter: AppOpenAdapter, private val adUnitId: String, private val ad: MaxAppOpenAd,
                                   private val listener: AdLoadListener) : MaxAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {
        executePrimary {
            // The ad is stored before the fill is reported, so a show started from onFillResponse
            // already finds it.
            adapter.ads[adUnitId] = ad
            listener.onFillResponse(adUnitId, adapter.infoAdapter.toFillResponses(maxAd.waterfall))
        }
    }

    override fun onAdDisplayed(maxAd: MaxAd) {

    }

    override fun onAdClicked(maxAd: MaxAd) {
    }

    override fun onAdHidden(maxAd: MaxAd) {
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
    }

    override fun onAdLoadFailed(s: String, error: MaxError) {
        executePrimary {
            listener.onFillError(adUnitId, formatError(error), adapter.infoAdapter.toFillResponses(error.waterfall))
        }
    }
}
