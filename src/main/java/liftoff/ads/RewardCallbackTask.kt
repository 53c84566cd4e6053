package liftoff.ads

import ad.impression.adapter.AdListenerHolder.RewardedShowListener as FullscreenShowListener
import ads.cache.AdType

class RewardCallbackTask(
    private val delegate: FullscreenShowListener,
    private val adapter: LiftoffRewardedAdapter
) : Function1<Boolean, Unit> {
    /**
     * Reports a reward only when the adapter type is REWARDED, and it ignores the boolean. The
     * close is reported when the ad ends (FailureCallbackTask).
     */
    override fun invoke(ok: Boolean) {
        if (adapter.type == AdType.REWARDED) {
            delegate.reportRewarded()
        }
    }
}
