package mediation.nativead.adapter

import ad.request.trigger.AdLoadListener

internal class FullScreenAdIdAction(
    val adId: String?,
    val adManager: FullScreenAdManager,
    val listener: AdLoadListener,
    val requestId: String,
    val zoneId: String
) : () -> Unit {

    override fun invoke() {
        // A null ad id reports failure; otherwise the info is stored under the request id before
        // onFillResponse.
        if (adId != null) {
            adManager.adInfos[requestId] = FullScreenAdInfo(zoneId, adId)
            listener.onFillResponse(requestId, emptyList())
        } else listener.onFillError(requestId, "Ad id is null", emptyList())
    }
}
