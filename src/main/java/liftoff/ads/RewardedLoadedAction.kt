/*
 * Stores the loaded ad, cast to RewardedAd, in the rewarded adapter under its id, then reports a
 * successful fill for that id.
 */
package liftoff.ads

import ad.request.trigger.AdLoadListener
import com.vungle.ads.BaseAd
import com.vungle.ads.RewardedAd

internal class RewardedLoadedAction(
  private val adapter: LiftoffRewardedAdapter,
  private val adId: String,
  private val ad: BaseAd,
  private val listener: AdLoadListener,
) : () -> Unit {
    override fun invoke() {
        adapter.loadedRewardeds[adId] = ad as RewardedAd
        listener.onFillResponse(adId, emptyList())
    }
}
