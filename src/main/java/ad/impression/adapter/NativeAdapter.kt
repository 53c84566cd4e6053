package ad.impression.adapter

import ad.request.trigger.AdLoadListener
import ad.request.trigger.AdZoneInfo
import ad.request.trigger.NativeMediationRequest
import ads.cache.AdType
import android.app.Activity
import ir.tapsell.mediation.adnetwork.AdOptions
import ad.view.NativeAdView

/**
 * Adapter for typed native ads.
 */
abstract class NativeAdapter : Adapter {

    override val type: AdType = AdType.NATIVE

    /**
     * Only a NativeMediationRequest is loaded. Others go to unsupportedRequest. The activity may
     * be null here, but loadNativeUnit needs a non-null activity and a NativeAdView.
     */
    final override fun loadAd(
        request: AdZoneInfo,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        (request as? NativeMediationRequest)?.let { loadNativeRequest(it, activity, listener) }
            ?: unsupportedRequest()
    }

    /**
     * Load a native request.
     *
     * @param request a valid [NativeMediationRequest] object
     */
    abstract fun loadNativeRequest(
        request: NativeMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    )

    /**
     * Loads a single native unit inside the provided [NativeAdView] container.
     *
     * @param unitId id of the ad unit to load
     */
    abstract fun loadNativeUnit(
        unitId: String,
        container: NativeAdView,
        options: AdOptions.Native?,
        activity: Activity,
        listener: AdListenerHolder.NativeShowListener
    )

    /**
     * Called when the request type doesn't match. The default defers to unsupportedAdapter, and
     * subclasses may replace it.
     */
    open fun unsupportedRequest() {
        unsupportedAdapter(this)
    }

    /**
     * Unloads a native unit specified by its [unitId].
     *
     * @param unitId id of the ad unit that needs unloading
     */
    abstract fun unloadNative(unitId: String)
}
