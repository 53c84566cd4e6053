package app.billboard

import ad.request.trigger.AdLoadListener

internal class MediationAdListener(
    private val adStore: BillboardAdapter,
    private val listener: AdLoadListener,
) : ReportListener {
    override fun onAdReady(mediationRequestId: String, adId: String) {
        // The ad id is stored before notifying, so the listener can resolve the request id
        // straight away.
        adStore.adIds[mediationRequestId] = adId
        listener.onLoaded(mediationRequestId, emptyList())
    }

    override fun onAdFailed(mediationRequestId: String, message: String) {
        listener.onFailed(mediationRequestId, message, emptyList())
    }
}
