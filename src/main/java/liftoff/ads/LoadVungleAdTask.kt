/*
 * Creates and loads one Vungle rewarded ad. It picks a context, uses the request's zone id as the
 * ad unit and disables the immediate back button. It then attaches a VungleAdListener, which sends
 * load and show events back to the adapter.
 */
package liftoff.ads

import ad.request.trigger.AdLoadListener
import ad.request.trigger.RewardedMediationRequest
import android.app.Activity
import android.content.Context
import com.vungle.ads.RewardedAd
import com.vungle.ads.AdConfig

class LoadVungleAdTask(
    private val activity: Activity?,
    private val adapter: LiftoffRewardedAdapter,
    private val listener: RewardedMediationRequest,
    private val placementId: String,
    private val callback: AdLoadListener
) : Function0<Unit> {

    override fun invoke() {
        // A null activity falls back to the adapter's context.
        val resolvedContext: Context = activity ?: adapter.context

        // The request's zoneId names the ad unit, while placementId only keys the adapter's state.
        val adUnitId = listener.zoneId

        val rewardedConfig = AdConfig()
        rewardedConfig.setBackButtonImmediatelyEnabled(false)

        val vungleRewardedAd = RewardedAd(resolvedContext, adUnitId, rewardedConfig)

        // The listener is attached before load is called, so the load result has a receiver.
        vungleRewardedAd.setAdListener(
            VungleAdListener(adapter, placementId, callback, listener)
        )

        vungleRewardedAd.load()
    }
}
