/*
 * Passes fill results to an AdLoadListener and records the ad id for each mediation request on
 * success.
 */
package app.billboard

import ad.request.trigger.AdLoadListener

internal class MediationAdListener(
    private val adStore: BillboardAdapter,
    private val listener: AdLoadListener,
) : ReportListener {
    override fun storeAdId(mediationRequestId: String, adId: String) {
        // The id is stored before onFillResponse, so it is already in adIds when the listener
        // runs; both paths pass an empty list.
        adStore.adIds[mediationRequestId] = adId
        listener.onFillResponse(mediationRequestId, emptyList())
    }

    override fun reportError(mediationRequestId: String, message: String) {
        listener.onFillError(mediationRequestId, message, emptyList())
    }
}
