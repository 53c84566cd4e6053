/*
 * Reports a full-screen close as COMPLETED or SKIPPED. A reward follows only when the manager type
 * is REWARDED, the ad completed and the listener is a RewardedShowListener. For example, a
 * rewarded ad closed early reports SKIPPED and gives no reward.
 */
package mediation.nativead.adapter

import ad.impression.adapter.AdListenerHolder
import ads.cache.AdType
import app.ads.show.AdCompletionState

internal class FullScreenCompletionAction(
    val listener: AdListenerHolder.FullScreenListener,
    val completed: Boolean,
    val adManager: FullScreenAdManager
) : () -> Unit {

    override fun invoke() {
        listener.reportClosed(if (completed) AdCompletionState.COMPLETED else AdCompletionState.SKIPPED)
        if (adManager.type == AdType.REWARDED && completed) {
            (listener as? AdListenerHolder.RewardedShowListener)?.reportRewarded()
        }
    }
}
