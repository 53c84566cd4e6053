/*
 * Turns billboard native ad show and destroy events into JSON with the base bridge's toJson. Each
 * one goes to Unity under its own fixed message name.
 */
package app.billboard

import ad.events.UnityBridgeBase
import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo
import ir.tapsell.mediation.adapter.billboard.unity.BillboardNativeAdDestroyInfo
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.unity.UnityGateway

internal class UnityBillboardBridge(
    unityGateway: UnityGateway,
    moshi: MoshiHolder,
) : UnityBridgeBase(unityGateway, moshi) {

    fun notifyShow(showInfo: BillboardNativeAdShowInfo) {
        val json = toJson(BillboardNativeAdShowInfo::class.java, showInfo)
        sendMessage("OnBillboardNativeAdShow", json)
    }

    fun notifyDestroy(mediationAdId: String, adId: String) {
        // The destroy payload is built here from the two ids, in the order received, while show
        // info arrives ready-made.
        val json = toJson(BillboardNativeAdDestroyInfo::class.java, BillboardNativeAdDestroyInfo(mediationAdId, adId))
        sendMessage("OnBillboardNativeAdDestroy", json)
    }
}
