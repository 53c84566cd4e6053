package app.adapter.applovin

import ad.impression.adapter.AdListenerHolder.RewardedShowListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import config.executePrimary

/**
 * Forwards show-time events to the listener on the primary executor. Load callbacks stay empty
 * because loading goes through RewardedLoadListener until showing replaces it.
 */
internal class RewardedListenerAdapter(private val listener: RewardedShowListener) : MaxRewardedAdListener {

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
     * Hide is ignored, so no close callback reaches the listener.
     */
    override fun onAdHidden(maxAd: MaxAd) {
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        executePrimary {
            listener.onAdDisplayFailed(formatError(error))
        }
    }

    override fun onAdLoadFailed(s: String, error: MaxError) {
    }

    override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
        executePrimary {
            listener.onUserRewarded()
        }
    }
}
