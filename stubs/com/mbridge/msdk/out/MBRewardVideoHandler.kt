// Stand-in for the Mintegral SDK (com.mbridge.msdk, not available here), written for this project
// from its callers: it has only the members this project calls. It is not Mintegral's code. See
// MintegralStandIn for behaviour.
package com.mbridge.msdk.out

import android.content.Context

/** A rewarded video ad of one placement and unit. */
class MBRewardVideoHandler(context: Context, placementId: String, unitId: String) {
    private val ad = FullScreenAd(placementId, unitId)

    fun setRewardVideoListener(listener: RewardVideoListener?) {
        ad.listener = listener
    }

    fun load() = ad.load()

    fun show() = ad.show()
}

/** Hears a rewarded video's load and show; the reward is earned when its close is a complete view. */
interface RewardVideoListener : FullScreenListener
