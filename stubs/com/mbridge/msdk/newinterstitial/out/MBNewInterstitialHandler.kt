// Stand-in for the Mintegral SDK (com.mbridge.msdk, not available here), written for this project
// from its callers: it has only the members this project calls. It is not Mintegral's code. See
// com.mbridge.msdk.out.MintegralStandIn for behaviour.
package com.mbridge.msdk.newinterstitial.out

import android.content.Context
import com.mbridge.msdk.out.FullScreenAd
import com.mbridge.msdk.out.FullScreenListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

/** An interstitial ad of one placement and unit. */
class MBNewInterstitialHandler(context: Context, placementId: String, unitId: String) {
    private val ad = FullScreenAd(placementId, unitId)

    fun setInterstitialVideoListener(listener: NewInterstitialListener?) {
        ad.listener = listener
    }

    fun load() = ad.load()

    fun show() = ad.show()
}

/** Hears an interstitial's load and show; the stand-in calls neither the video, end card nor campaign callbacks. */
interface NewInterstitialListener : FullScreenListener {
    fun onLoadCampaignSuccess(ids: MBridgeIds)

    fun onAdCloseWithNIReward(ids: MBridgeIds, info: RewardInfo)

    fun onVideoComplete(ids: MBridgeIds)

    fun onEndcardShow(ids: MBridgeIds)
}
