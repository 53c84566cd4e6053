package ad.impression.adapter

import ad.request.trigger.AdLoadListener
import ad.request.trigger.AdZoneInfo
import ad.request.trigger.AppOpenMediationRequest
import ads.cache.AdType
import android.app.Activity
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * Adapter for typed app open ads.
 */
abstract class AppOpenAdapter : Adapter {

    override val type: AdType = AdType.APP_OPEN

    /**
     * Routing is final. Any request that isn't an AppOpenMediationRequest goes to
     * unsupportedRequest and never reaches loadAppOpenRequest. The activity may be null here, but
     * per-unit loads require one.
     */
    final override fun loadAd(
        request: AdZoneInfo,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        (request as? AppOpenMediationRequest)?.let { loadAppOpenRequest(it, activity, listener) }
            ?: unsupportedRequest()
    }

    /**
     * Load an app open request.
     *
     * @param request a valid [AppOpenMediationRequest] object
     */
    abstract fun loadAppOpenRequest(
        request: AppOpenMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    )

    /**
     * Loads a single app open unit.
     *
     * @param unitId id of the ad unit to load
     */
    abstract fun loadAppOpenAd(
        unitId: String,
        options: AdOptions.AppOpenOptions?,
        activity: Activity,
        listener: AdListenerHolder.AppOpenShowListener
    )

    /**
     * Open so subclasses can change how mismatched requests are handled. The default defers to
     * unsupportedAdapter.
     */
    open fun unsupportedRequest() {
        unsupportedAdapter(this)
    }
}
