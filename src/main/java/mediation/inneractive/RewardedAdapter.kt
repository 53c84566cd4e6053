/*
 * Rewarded counterpart of the interstitial adapter. Request loading posts one ContainerDestroyTask
 * per mediation request id to the tertiary pool. Unit loading hands the tracking id, activity and
 * rewarded show listener to an InneractiveLoader built for rewarded ads.
 */
package mediation.inneractive

import ad.impression.adapter.AdListenerHolder
import ad.request.trigger.AdLoadListener
import ad.request.trigger.RewardedMediationRequest
import ads.cache.AdType
import android.app.Activity
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.AdOptions

class RewardedAdapter : ad.impression.adapter.RewardedAdapter() {

    /**
     * One loader serves every unit load made through this adapter instance.
     */
    private val loader = InneractiveLoader(AdType.REWARDED)
    override fun loadRewardedRequest(
        mediationRequest: RewardedMediationRequest, applicationContext: Activity?,
        listener: AdLoadListener
    ) {
        mediationRequest.mediationRequestIds.forEach {
            ThreadPools.executeTertiary(
                ContainerDestroyTask(mediationRequest.zoneId, loader, it, listener)
            )
        }
    }

    override fun loadRewardedUnit(
        adTrackingId: String,
        options: AdOptions.RewardedOptions?,
        activity: Activity,
        adLoadListener: AdListenerHolder.RewardedShowListener
    ) {
        loader.load(adTrackingId, activity, adLoadListener)
    }

}
