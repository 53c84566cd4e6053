package ad.impression.adapter

import ad.request.trigger.AdLoadListener
import ad.request.trigger.AdZoneInfo
import ad.request.trigger.BannerMediationRequest
import ads.cache.AdType
import android.app.Activity
import ad.container.AdContainer
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * Adapter for typed banner ads.
 */
abstract class BannerAdapter : Adapter {

    override val type: AdType = AdType.BANNER

    /**
     * Only a BannerMediationRequest reaches loadBannerRequest. Any other type goes to
     * unsupportedRequest. The activity may be null here, while loadBannerUnit needs a non-null
     * activity and a container.
     */
    final override fun loadAd(
        request: AdZoneInfo,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        (request as? BannerMediationRequest)?.let { loadBannerRequest(it, activity, listener) }
            ?: unsupportedRequest()
    }

    /**
     * Load a banner request.
     *
     * @param request a valid [BannerMediationRequest] object
     */
    abstract fun loadBannerRequest(
        request: BannerMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    )

    /**
     * Loads a single banner unit inside the provided [AdContainer] container.
     *
     * @param unitId id of the ad unit to load
     */
    abstract fun loadBannerUnit(
        unitId: String,
        container: AdContainer,
        options: AdOptions.BannerOptions?,
        activity: Activity,
        listener: AdListenerHolder.AdShowListener
    )

    /**
     * Called for mismatched requests. Override it to change that handling. The default defers to
     * unsupportedAdapter.
     */
    open fun unsupportedRequest() {
        unsupportedAdapter(this)
    }

    /**
     * Unloads a banner unit specified by its [unitId].
     *
     * @param unitId id of the ad unit that needs unloading
     */
    abstract fun unloadBanner(unitId: String)
}
