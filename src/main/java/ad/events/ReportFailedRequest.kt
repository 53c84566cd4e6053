/*
 * Tells the Unity side that an ad request failed. It sends an OnFailedRequest message holding the
 * listener's id and the failure text, encoded as JSON by the session's bridge. Without a mediator
 * nothing is sent.
 */
package ad.events

import ir.tapsell.mediation.unity.FailedRequestResponse

internal class ReportFailedRequest(
    private val adRequestListener: AdRequestListener,
    private val message: String
) : () -> Unit {

    override fun invoke() {
        val mediator = AdSessionRegistry.getMediator(errorMessage = "Unable to call request listener.")
        mediator?.let {
            it.unityBridge.let { bridge ->
                val response: FailedRequestResponse =
                    FailedRequestResponse(adRequestListener.id, message)
                // Unity looks up the handler by this message name, so the name must match the
                // receiving script.
                bridge.sendMessage(
                    messageName = "OnFailedRequest",
                    message = bridge.toJson(FailedRequestResponse::class.java, response)
                )
            }
        }
    }
}
