package app.adapter.applovin

import ad.impression.adapter.AdListenerHolder.RewardedShowListener
import app.ads.show.AdCompletionState
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import config.executePrimary

/**
 * Forwards show-time events to the listener on the primary executor. Load callbacks stay empty
 * because loading goes through RewardedAdListener until showing replaces it. [onEnd] runs when the
 * ad leaves the screen or fails to show.
 */
internal class RewardedListenerAdapter(
    private val listener: RewardedShowListener,
    private val onEnd: () -> Unit = {},
) : MaxRewardedAdListener {
    // Set from the SDK's callbacks, which arrive on one thread.
    private var rewarded = false

    override fun onAdLoaded(maxAd: MaxAd) {
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        executePrimary {
            listener.onAdImpression()
        }
    }

    override fun onAdClicked(maxAd: MaxAd) {
        executePrimary {
            listener.onAdClicked()
        }
    }

    /**
     * Closing after the reward counts as completed, before it as skipped.
     */
    override fun onAdHidden(maxAd: MaxAd) {
        val state = if (rewarded) AdCompletionState.COMPLETED else AdCompletionState.SKIPPED
        onEnd()
        executePrimary {
            listener.reportClosed(state)
        }
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        onEnd()
        executePrimary {
            listener.reportFailure(formatError(error))
        }
    }

    override fun onAdLoadFailed(s: String, error: MaxError) {
    }

    override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
        rewarded = true
        executePrimary {
            listener.reportRewarded()
        }
    }
}
