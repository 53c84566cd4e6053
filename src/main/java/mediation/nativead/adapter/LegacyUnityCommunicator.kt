/*
 * Sends native-ad lifecycle events to Unity through the shared bridge base. A destroy event
 * carries only the request id, and a show event carries the id together with the banner content
 * serialized to JSON.
 */
package mediation.nativead.adapter

import ad.events.UnityBridgeBase
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.LegacyNativeBannerContent
import ir.tapsell.mediation.adapter.legacy.unity.NativeShowInfo
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.unity.UnityGateway

internal class LegacyUnityCommunicator(
    unityGateway: UnityGateway,
    moshi: MoshiHolder
) : UnityBridgeBase(unityGateway, moshi) {

    fun notifyAdDestroyed(requestId: String) {
        sendMessage("OnLegacyNativeAdDestroy", requestId)
    }

    /**
     * The id and content are wrapped together in NativeShowInfo so that Unity receives them as a
     * single JSON payload.
     */
    fun notifyAdShown(requestId: String, bannerContent: LegacyNativeBannerContent) {
        sendMessage(
            "OnLegacyNativeAdShow",
            toJson(NativeShowInfo::class.java, NativeShowInfo(requestId, bannerContent)),
        )
    }
}
