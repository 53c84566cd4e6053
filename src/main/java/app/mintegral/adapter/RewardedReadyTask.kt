/*
 * Records a loaded rewarded handler under its request id in rewardedAds, then reports the fill;
 * storing it first lets a show started by the response find it.
 */
package app.mintegral.adapter

import ad.request.trigger.AdLoadListener
import com.mbridge.msdk.out.MBRewardVideoHandler
import mintegral.RewardedAdapter

class RewardedReadyTask(
    private val adapter: RewardedAdapter,
    private val id: String,
    private val handler: MBRewardVideoHandler,
    private val listener: AdLoadListener
) : () -> Unit {
    override fun invoke() {
        adapter.rewardedAds[id] = handler
        listener.onFillResponse(id, emptyList())
    }
}
