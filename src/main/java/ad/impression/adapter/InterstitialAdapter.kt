package ad.impression.adapter

import ad.request.trigger.AdLoadListener
import ad.request.trigger.AdZoneInfo
import ad.request.trigger.InterstitialMediationRequest
import ads.cache.AdType
import android.app.Activity
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * Adapter for typed interstitial ads.
 */
abstract class InterstitialAdapter : Adapter {

    override val type: AdType = AdType.INTERSTITIAL

    /**
     * Routing is final so subclasses can't bypass the type check. A non-interstitial request goes
     * to unsupportedRequest.
     */
    final override fun loadAd(
        request: AdZoneInfo,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        (request as? InterstitialMediationRequest)?.let {
            // The activity is passed on possibly null. loadInterstitialUnit requires one.
            loadInterstitialRequest(it, activity, listener)
        } ?: unsupportedRequest()
    }

    /**
     * Load an interstitial request.
     *
     * @param request a valid [InterstitialMediationRequest] object
     */
    abstract fun loadInterstitialRequest(
        request: InterstitialMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    )

    /**
     * Loads a single interstitial unit.
     *
     * @param unitId id of the ad unit to load
     */
    abstract fun loadInterstitialUnit(
        unitId: String,
        options: AdOptions.InterstitialOptions?,
        activity: Activity,
        listener: AdListenerHolder.AdListener
    )

    /**
     * Default handling for a mismatched request. Subclasses may override it.
     */
    open fun unsupportedRequest() {
        unsupportedAdapter(this)
    }
}
