/*
 * Receives the outcome of one native ad request from the Tapsell SDK and queues it on
 * ThreadPools.executePrimary. An available ad id goes with the manager, the request and the
 * listener into a StoreNativeAdAndNotify action. An error message goes only to the listener
 * through NotifyRequestResult.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import mediation.nativead.adapter.NativeAdManager
import mediation.nativead.adapter.NotifyRequestResult
import mediation.nativead.adapter.StoreNativeAdAndNotify
import config.ThreadPools
import ir.tapsell.sdk.TapsellAdRequestListener
import ad.request.trigger.AdLoadListener
import ad.request.trigger.NativeMediationRequest

internal class NativeAdRequestListener(
    private val manager: NativeAdManager,
    private val mediationRequestId: String,
    private val request: NativeMediationRequest,
    private val listener: AdLoadListener
): TapsellAdRequestListener() {
    /**
     * The ad id from the SDK is the only new data; every other argument comes from construction.
     */
    override fun onAdAvailable(adId: String) {
        ThreadPools.executePrimary(
            StoreNativeAdAndNotify(
                manager,
                mediationRequestId,
                request,
                adId,
                listener
            )
        )
    }

    override fun onError(message: String) {
        ThreadPools.executePrimary(
            NotifyRequestResult(
                listener,
                mediationRequestId,
                message
            )
        )
    }
}
