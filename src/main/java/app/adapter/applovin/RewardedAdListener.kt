/*
 * Handles the load result of one rewarded ad request for a given ad unit. On success the loaded ad
 * is stored in the owner's ads map under its unit id, and fill responses built from the ad's
 * waterfall are reported. On failure the ad is released and the error is reported with that
 * waterfall. Display, click and reward callbacks do nothing here.
 */
package app.adapter.applovin

import ad.request.trigger.AdLoadListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import config.ThreadPools

class RewardedAdListener(
    private val owner: RewardedAdapter,
    private val adUnitId: String,
    private val rewardedAd: MaxRewardedAd,
    private val callback: AdLoadListener
) : MaxRewardedAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        ThreadPools.executePrimary {
            // The ad goes into the map before the callback runs, so it is already there when the
            // listener learns of the fill.
            owner.ads.put(adUnitId, rewardedAd)
            callback.onFillResponse(adUnitId, owner.infoAdapter.toFillResponses(ad.waterfall))
        }
    }

    override fun onAdLoadFailed(ad: String, error: MaxError) {
        // Release runs straight on the SDK's callback thread, before the error report is queued on
        // the primary pool.
        owner.release(rewardedAd)
        ThreadPools.executePrimary {
            callback.onFillError(adUnitId, formatError(error), owner.infoAdapter.toFillResponses(error.waterfall))
        }
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
}
