package mediation.nativead.adapter

import ad.request.trigger.AdLoadListener

internal class NotifyRequestResult(
    private val listener: AdLoadListener,
    private val mediationRequestId: String,
    private val zoneId: String,
) : () -> Unit {
    /**
     * Reports this request as failed for the zone, with no image urls.
     */
    override fun invoke() {
        listener.onFailed(
            mediationRequestId = mediationRequestId,
            zoneId = zoneId,
            imageUrls = emptyList()
        )
    }
}
