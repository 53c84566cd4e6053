/*
 * Adds failure reporting to the Unity bridge. sendFailedShow serialises the ad id and message as
 * FailedShowResponse JSON and sends it under the name OnFailedShow.
 */
package ad.events

import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.unity.FailedShowResponse
import ir.tapsell.mediation.unity.UnityGateway

class UnityAdBridge(gateway: UnityGateway, moshi: MoshiHolder) : UnityBridgeBase(gateway, moshi) {

    fun sendFailedShow(adId: String, message: String) {
        sendMessage("OnFailedShow", toJson(FailedShowResponse::class.java, FailedShowResponse(adId, message)))
    }
}
