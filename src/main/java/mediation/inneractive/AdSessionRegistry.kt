/*
 * Loads Fyber banners, one tertiary-pool task per mediation request id, and shows and unloads them
 * through loadedAds. Showing sets the container, then binds the view on the main thread. Unloading
 * destroys the spot and clears the container, both on the main thread.
 */
package mediation.inneractive

import ad.container.AdContainer
import ad.impression.adapter.AdListenerHolder
import ad.impression.adapter.AdNotFoundReason
import ad.impression.adapter.BannerAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.BannerMediationRequest
import android.app.Activity
import android.content.Context
import config.MainThreadExecutor
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException

/**
 * The Fyber banner adapter: one spot per mediation request id, kept in [loadedAds] once it fills.
 * Views are bound and removed on the main thread.
 */
class AdSessionRegistry(val appContext: Context) : BannerAdapter() {
    /**
     * loadBannerUnit reads entries without removing them, and only unloadBanner removes them.
     */
    val loadedAds: MutableMap<String, BannerAd> = mutableMapOf()

    private val mainThread = MainThreadExecutor()

    override fun loadBannerRequest(request: BannerMediationRequest, activity: Activity?, listener: AdLoadListener) {
        request.mediationRequestIds.forEach {
            ThreadPools.executeTertiary(CreateSpotAction(request, this, it, activity, listener))
        }
    }

    override fun loadBannerUnit(
        unitId: String,
        container: AdContainer,
        options: AdOptions.BannerOptions?,
        activity: Activity,
        listener: AdListenerHolder.AdShowListener
    ) {
        val ad = loadedAds[unitId] ?: throw AdNotFoundException(AdNetwork.Name.Fyber, type, unitId)
        // Set before the show is posted, so a later unloadBanner finds the container to clear.
        ad.container = container
        mainThread.execute { ad.show(container, AdViewEventsForwarder(listener)) }
    }

    override fun unloadBanner(unitId: String) {
        val ad = loadedAds.remove(unitId)
            ?: throw AdNotFoundException(AdNetwork.Name.Fyber, type, unitId, AdNotFoundReason.DESTROY)
        // Both actions go to the same main-thread executor, destroy first.
        mainThread.execute { ad.spot.destroy() }
        // A banner that was never shown has no container to clear.
        ad.container?.let { mainThread.execute(ClearContainerAction(it)) }
    }
}
