package mintegral

import ad.impression.adapter.AdListenerHolder
import ad.request.trigger.AdLoadListener
import app.ads.show.AdCompletionState
import app.mintegral.adapter.LoadFailNotifier
import app.mintegral.adapter.RewardedReadyTask
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import config.executePrimary

/**
 * Only the load result is used. Each show replaces this listener with [RewardedShowListener].
 */
internal class RewardedLoadListener(
    private val adapter: RewardedAdapter,
    private val id: String,
    private val handler: MBRewardVideoHandler,
    private val listener: AdLoadListener,
) : RewardVideoListener {
    override fun onResourceLoadSuccess(ids: MBridgeIds) = executePrimary(RewardedReadyTask(adapter, id, handler, listener))

    override fun onResourceLoadFail(ids: MBridgeIds, message: String) = executePrimary(LoadFailNotifier(listener, id, message))

    override fun onAdShow(ids: MBridgeIds) {}
    override fun onAdClicked(ids: MBridgeIds) {}
    override fun onAdClose(ids: MBridgeIds, info: RewardInfo) {}
    override fun onShowFail(ids: MBridgeIds, message: String) {}
}

/**
 * Forwards show-time events to the listener on the primary pool. A close after the video was
 * watched to its end rewards the user and counts as completed; any other close as skipped.
 */
internal class RewardedShowListener(
    private val listener: AdListenerHolder.RewardedShowListener,
) : RewardVideoListener {
    override fun onResourceLoadSuccess(ids: MBridgeIds) {}
    override fun onResourceLoadFail(ids: MBridgeIds, message: String) {}

    override fun onAdShow(ids: MBridgeIds) = executePrimary(listener::onAdImpression)

    override fun onAdClicked(ids: MBridgeIds) = executePrimary(listener::onAdClicked)

    override fun onAdClose(ids: MBridgeIds, info: RewardInfo) = executePrimary {
        if (info.isCompleteView) listener.reportRewarded()
        listener.reportClosed(if (info.isCompleteView) AdCompletionState.COMPLETED else AdCompletionState.SKIPPED)
    }

    override fun onShowFail(ids: MBridgeIds, message: String) = executePrimary { listener.reportFailure(message) }
}
