/*
 * Records a filled native ad in the manager's adInfoById under its mediation request id. It then
 * reports the fill to the load listener with no sub-network responses.
 */
package mediation.nativead.adapter

import ad.request.trigger.AdLoadListener
import ad.request.trigger.NativeMediationRequest

internal class StoreNativeAdAndNotify(
    private val manager: NativeAdManager,
    private val mediationRequestId: String,
    private val request: NativeMediationRequest,
    private val zoneId: String,
    private val listener: AdLoadListener,
) : () -> Unit {
    override fun invoke() {
        // The entry is written before the fill is reported, so it already exists when the listener
        // learns of the fill.
        manager.adInfoById[mediationRequestId] = NativeAdInfo(
            zoneId = request.zoneId,
            adId = zoneId
        )
        listener.onFillResponse(mediationRequestId, emptyList())
    }
}
