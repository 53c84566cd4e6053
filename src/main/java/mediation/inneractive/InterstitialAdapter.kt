/*
 * Interstitial adapter for Inneractive that loads in two steps. Request loading posts one
 * ContainerDestroyTask per mediation request id to the tertiary pool. Unit loading passes a
 * tracking id, activity and listener to one InneractiveLoader set for interstitial ads.
 */
package mediation.inneractive

import ad.impression.adapter.AdListenerHolder
import ad.request.trigger.AdLoadListener
import ad.request.trigger.InterstitialMediationRequest
import ads.cache.AdType
import android.app.Activity
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.AdOptions

class InterstitialAdapter : ad.impression.adapter.InterstitialAdapter() {

    private val loader = InneractiveLoader(AdType.INTERSTITIAL)

    override fun loadInterstitialRequest(
        mediationRequest: InterstitialMediationRequest,
        applicationContext: Activity?, listener: AdLoadListener
    ) {

        // An empty id list posts no tasks and reports nothing to the listener from this method.
        mediationRequest.mediationRequestIds.forEach {
            ThreadPools.executeTertiary(
                ContainerDestroyTask(mediationRequest.zoneId, loader, it, listener)
            )
        }
    }

    override fun loadInterstitialUnit(
        adTrackingId: String,
        options: AdOptions.InterstitialOptions?,
        activity: Activity,
        adLoadListener: AdListenerHolder.AdListener
    ) {
        loader.load(adTrackingId, activity, adLoadListener)
    }

}
