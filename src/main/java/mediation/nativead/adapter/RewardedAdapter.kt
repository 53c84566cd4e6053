/*
 * Adapts rewarded ads to the abstract rewarded adapter by handing loading and showing to one
 * FullScreenAdManager of rewarded type. A load and a later show for the same id therefore meet in
 * the same manager.
 */
package mediation.nativead.adapter

import android.app.Activity
import android.content.Context
import ad.impression.adapter.RewardedAdapter as AbstractRewardedAdapter
import ad.impression.adapter.AdListenerHolder
import ad.request.trigger.AdLoadListener
import ad.request.trigger.RewardedMediationRequest
import ads.cache.AdType
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.AdOptions

internal class RewardedAdapter(private val context: Context) : AbstractRewardedAdapter() {

    private val adLoader = FullScreenAdManager(AdType.REWARDED)

    override fun loadRewardedRequest(
        request: RewardedMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        // Each mediation request id gets its own FullScreenRequestAction on the tertiary pool. The
        // activity is preferred, and the adapter's context is the fallback when it is null.
        request.mediationRequestIds.forEach { mediationRequestId ->
            ThreadPools.executeTertiary(
                FullScreenRequestAction(
                    activity ?: context,
                    request.zoneId,
                    adLoader,
                    listener,
                    mediationRequestId
                )
            )
        }
    }

    override fun loadRewardedUnit(
        id: String,
        options: AdOptions.RewardedOptions?,
        activity: Activity,
        listener: AdListenerHolder.RewardedShowListener
    ) {
        adLoader.showAd(activity, id, listener)
    }
}
