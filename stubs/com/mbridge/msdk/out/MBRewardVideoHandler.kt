// Stand-in for the Mintegral SDK (com.mbridge.msdk, not available here), written for this project
// from its callers: it has only the members this project calls. It is not Mintegral's code. See
// MintegralStandIn for behaviour.
package com.mbridge.msdk.out

import android.content.Context

/** A rewarded video ad of one placement and unit. */
class MBRewardVideoHandler(context: Context, placementId: String, unitId: String) {
    @Volatile
    private var listener: RewardVideoListener? = null

    private val ad = object : FullScreenAd(placementId, unitId) {
        override fun loaded() { listener?.onResourceLoadSuccess(ids) }
        override fun loadFailed(message: String) { listener?.onResourceLoadFail(ids, message) }
        override fun shown() { listener?.onAdShow(ids) }
        override fun showFailed(message: String) { listener?.onShowFail(ids, message) }
        override fun clicked() { listener?.onAdClicked(ids) }
        override fun closed(completeView: Boolean) { listener?.onAdClose(ids, RewardInfo(completeView)) }
    }

    fun setRewardVideoListener(listener: RewardVideoListener?) {
        this.listener = listener
    }

    fun load() = ad.load()

    fun show() = ad.show()
}

/** Hears a rewarded video's load and show; the reward is earned when its close is a complete view. */
interface RewardVideoListener {
    fun onResourceLoadSuccess(ids: MBridgeIds)

    fun onResourceLoadFail(ids: MBridgeIds, message: String)

    fun onAdShow(ids: MBridgeIds)

    fun onAdClicked(ids: MBridgeIds)

    fun onAdClose(ids: MBridgeIds, info: RewardInfo)

    fun onShowFail(ids: MBridgeIds, message: String)
}
