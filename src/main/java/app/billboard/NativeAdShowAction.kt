/*
 * Callback that tells the Unity bridge to destroy the ad, passing the show info's mediation id and
 * the owning ad's id.
 */
package app.billboard

import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo

internal class NativeAdShowAction(
    private val owner: UnityNativeAd,
    private val showInfo: BillboardNativeAdShowInfo
) : () -> Unit {
    override fun invoke() {
        owner.unityGateway.notifyDestroy(showInfo.mediationAdId, owner.ad.id)
    }
}
