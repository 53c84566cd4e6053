// Stand-in for the Mintegral SDK (com.mbridge.msdk, not available here), written for this project
// from its callers: it has only the members this project calls. It is not Mintegral's code. See
// com.mbridge.msdk.out.MintegralStandIn for behaviour.
package com.mbridge.msdk.newinterstitial.out

import android.content.Context
import com.mbridge.msdk.out.FullScreenAd
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

/** An interstitial ad of one placement and unit. */
class MBNewInterstitialHandler(context: Context, placementId: String, unitId: String) {
    @Volatile
    private var listener: NewInterstitialListener? = null

    private val ad = object : FullScreenAd(placementId, unitId) {
        override fun loaded() { listener?.onResourceLoadSuccess(ids) }
        override fun loadFailed(message: String) { listener?.onResourceLoadFail(ids, message) }
        override fun shown() { listener?.onAdShow(ids) }
        override fun showFailed(message: String) { listener?.onShowFail(ids, message) }
        override fun clicked() { listener?.onAdClicked(ids) }
        override fun closed(completeView: Boolean) { listener?.onAdClose(ids, RewardInfo(completeView)) }
    }

    fun setInterstitialVideoListener(listener: NewInterstitialListener?) {
        this.listener = listener
    }

    fun load() = ad.load()

    fun show() = ad.show()
}

/** Hears an interstitial's load and show; the stand-in calls neither the video, end card nor campaign callbacks. */
interface NewInterstitialListener {
    fun onLoadCampaignSuccess(ids: MBridgeIds)

    fun onResourceLoadSuccess(ids: MBridgeIds)

    fun onResourceLoadFail(ids: MBridgeIds, message: String)

    fun onAdShow(ids: MBridgeIds)

    fun onAdClicked(ids: MBridgeIds)

    fun onAdClose(ids: MBridgeIds, info: RewardInfo)

    fun onAdCloseWithNIReward(ids: MBridgeIds, info: RewardInfo)

    fun onVideoComplete(ids: MBridgeIds)

    fun onEndcardShow(ids: MBridgeIds)

    fun onShowFail(ids: MBridgeIds, errorMsg: String)
}
