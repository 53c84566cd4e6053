/*
 * Tells the Unity side that an ad request succeeded. It sends an OnSuccessfulRequest message
 * pairing the listener's id with the filled ad id, encoded as JSON by the session's bridge.
 * Without a mediator nothing is sent.
 */
package ad.events

import ir.tapsell.mediation.unity.RequestResponse

internal class ReportSuccessfulRequest(
    private val adRequestListener: AdRequestListener,
    private val adId: String
) : () -> Unit {

    override fun invoke() {
        val mediator = AdSessionRegistry.getMediator(errorMessage = "Unable to call request listener.")
        mediator?.let {
            it.unityBridge.let { bridge ->
                val response: RequestResponse =
                    RequestResponse(adRequestListener.id, adId)
                // The receiving Unity script must use the same message name.
                bridge.sendMessage(
                    messageName = "OnSuccessfulRequest",
                    message = bridge.toJson(RequestResponse::class.java, response)
                )
            }
        }
    }
}
