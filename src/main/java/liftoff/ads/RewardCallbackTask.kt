package liftoff.ads

import ad.impression.adapter.AdListenerHolder.FullscreenShowListener
import app.ads.show.AdCompletionState
import ads.cache.AdType

class RewardCallbackTask(
    private val delegate: FullscreenShowListener,
    private val adapter: LiftoffRewardedAdapter
) : Function1<Boolean, Unit> {
    /**
     * Reports UNKNOWN completion first. It then reports a reward only when the adapter type is
     * REWARDED, and it ignores the boolean.
     */
    override fun invoke(ok: Boolean) {
        delegate.onFailure(AdCompletionState.UNKNOWN)
        if (adapter.type == AdType.REWARDED) {
            delegate.onReward()
        }
    }
}
