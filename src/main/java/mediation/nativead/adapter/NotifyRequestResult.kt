package mediation.nativead.adapter

import ad.request.trigger.AdLoadListener

internal class NotifyRequestResult(
    private val listener: AdLoadListener,
    private val mediationRequestId: String,
    private val message: String,
) : () -> Unit {
    /**
     * Reports this request as failed with the network's message, with no sub-network responses.
     */
    override fun invoke() {
        listener.onFillError(
            id = mediationRequestId,
            errorMessage = message,
            subNetworksResponse = emptyList()
        )
    }
}
