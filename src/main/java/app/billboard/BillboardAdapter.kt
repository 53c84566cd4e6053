/*
 * Connects mediation banner calls to the billboard loader and show path. Loading passes the
 * request to loadCourier with a MediationAdListener wrapping the caller's listener. adIds maps a
 * mediation id to a billboard ad id and must hold an entry before a show or unload. Showing takes
 * the loaded ad out of adsHolder, binds it to the container, marks it shown, subscribes the
 * listener and then registers the view. Unloading removes both map entries and clears the ad and
 * its container on the tertiary pool.
 */
package app.billboard

import android.app.Activity
import ad.container.AdContainer
import ad.impression.adapter.AdListenerHolder
import ad.impression.adapter.AdNotFoundReason
import ad.impression.adapter.BannerAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.BannerMediationRequest
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.billboard.ad.load.AdRequest

class BillboardAdapter(
    val loadCourier: MediationAdLoader,
    val showCourier: ShowCourier,
    val listenerNotifier: AdCallbackBinder
): BannerAdapter() {
    /**
     * Maps a mediation id to the billboard ad id it refers to.
     */
    val adIds = mutableMapOf<String, String>()
    val containers = mutableMapOf<String, AdContainer>()

    override fun unloadBanner(id: String) {
        // The entry is removed first, so a second unload for the same id throws
        // AdNotFoundException with the DESTROY reason.
        val adId = adIds.remove(id)
        adId?.let {
            ThreadPools.executeTertiary(ClearAdLambda(
                this,
                adId
            ))
        } ?: throw AdNotFoundException(
            ir.tapsell.mediation.adnetwork.AdNetwork.Name.Tapsell,
            type,
            id,
            AdNotFoundReason.DESTROY
        )
        // Container cleanup is reached only when an ad id was found, because the throw above exits
        // first.
        val container = containers.remove(id)
        container?.let {
            ThreadPools.executeTertiary(ClearContainerAction(
                container,
            ))
        }
    }

    override fun loadBannerRequest(
        request: BannerMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        loadCourier.loadBanner(
            AdRequest.Banner(request.zoneId, request.size),
            request.requestId,
            MediationAdListener(
                this,
                listener
            ),
        )
    }

    override fun loadBannerUnit(
        id: String,
        container: AdContainer,
        adOptions: AdOptions.BannerOptions?,
        activity: Activity,
        listener: AdListenerHolder.AdShowListener
    ) {
        // The lookup runs on the caller's thread, so an unknown id throws right away instead of
        // reaching the listener.
        val adId = adIds[id] ?: throw AdNotFoundException(
            ir.tapsell.mediation.adnetwork.AdNetwork.Name.Tapsell,
            type,
            id
        )

        ThreadPools.executeTertiary {
            // remove rather than get consumes the ad, so a second show for the same ad id finds
            // null and reports no ad through NoAdFoundAction.
            val ad = showCourier.adsHolder.entries.remove(
                adId
            )
            if (ad != null) {
                showCourier.adBinder.bind(
                    adId,
                    ad,
                    container
                )
                showCourier.showTracker.markShown(adId)
                listenerNotifier.subscribe(
                    adId,
                    listener
                )
                // The view is registered only after the bind, the shown mark and the listener
                // subscription are done.
                ThreadPools.executePrimary(
                    RegisterViewAction(
                        this,
                        id,
                        container
                    )
                )
            } else
                ThreadPools.executePrimary(
                    NoAdFoundAction(
                        listener
                    )
                )
        }
    }
}
