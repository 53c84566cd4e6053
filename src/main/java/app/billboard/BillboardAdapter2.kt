/*
 * Serves interstitial ads through two steps. A load request is passed to the load courier as an
 * interstitial request for its zone, with a callback holding this adapter and the caller's
 * listener. A show request looks up the mediation id in pendingAds, then hands the stored ad id to
 * ShowAfterLoadAction on the tertiary pool. An unknown id throws AdNotFoundException at once.
 */
package app.billboard

import config.ThreadPools
import ad.impression.adapter.AdListenerHolder
import ad.impression.adapter.InterstitialAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.InterstitialMediationRequest
import android.app.Activity
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.billboard.ad.load.AdRequest

class BillboardAdapter2(
    val loadCourier: MediationAdLoader,
    val showCourier: ShowCourier,
    val listenerNotifier: AdCallbackBinder
) : InterstitialAdapter(), AdRequestStore {

    /**
     * Keyed by mediation request id; each value is the ad id that loadInterstitialUnit hands on to
     * be shown.
     */
    val pendingAds = LinkedHashMap<String, String>()

    override fun loadInterstitialRequest(
        request: InterstitialMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        loadCourier.load(
            AdRequest.Interstitial(request.zoneId),
            request.requestId,
            InterstitialLoadCallback(this, listener)
        )
    }

    override fun loadInterstitialUnit(
        id: String,
        options: AdOptions.InterstitialOptions?,
        activity: Activity,
        listener: AdListenerHolder.AdListener
    ) {
        val adKey = pendingAds[id]
        if (adKey != null) {
            // The show runs off the calling thread, so this method returns first, and a later
            // cache miss reaches the listener through AdNotFoundAction rather than as a throw.
            ThreadPools.executeTertiary(ShowAfterLoadAction(this, adKey, listener))
        } else {
            throw AdNotFoundException(
                AdNetwork.Name.Tapsell, type, id
            )
        }
    }

    /** The ad ids that the loads gave, by mediation request id. */
    override val mediationIdToAdId get() = pendingAds
}
