package ad.impression.adapter

import ad.request.trigger.AdLoadListener
import ad.request.trigger.AdZoneInfo
import ad.request.trigger.RewardedMediationRequest
import ads.cache.AdType
import android.app.Activity
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * Adapter for typed rewarded ads.
 */
abstract class RewardedAdapter : Adapter {

    override val type: AdType = AdType.REWARDED

    /**
     * Routing is final. A request that isn't a RewardedMediationRequest goes to unsupportedRequest
     * instead of loading.
     */
    final override fun loadAd(
        request: AdZoneInfo,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        (request as? RewardedMediationRequest)?.let {
            // The activity may still be null here. loadRewardedUnit requires a non-null one.
            loadRewardedRequest(it, activity, listener)
        } ?: unsupportedRequest()
    }

    /**
     * Load a rewarded request.
     *
     * @param request a valid [RewardedMediationRequest] object
     */
    abstract fun loadRewardedRequest(
        request: RewardedMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    )

    /**
     * Loads a single rewarded unit.
     *
     * @param unitId id of the ad unit to load
     */
    abstract fun loadRewardedUnit(
        unitId: String,
        options: AdOptions.RewardedOptions?,
        activity: Activity,
        listener: AdListenerHolder.RewardedShowListener
    )

    /**
     * Default handling for mismatched requests. Overridable per subclass.
     */
    open fun unsupportedRequest() {
        unsupportedAdapter(this)
    }
}
