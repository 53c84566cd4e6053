/*
 * Loads, shows and tears down Vungle banners for the mediation layer. Loading starts one load
 * action per mediation request id on the tertiary executor. Showing looks up the banner in
 * loadedBanners, subscribes the show listener to that id's impression, error and left-app signals,
 * records the container and queues the view attach. Unloading removes the banner and its signals,
 * then finishes the ad and destroys the container on the tertiary executor. Every map is keyed by
 * the same id, so an id's entries are removed together in unloadBanner.
 */
package liftoff.ads

import android.app.Activity
import android.content.Context
import ad.impression.adapter.AdListenerHolder.AdShowListener
import ad.impression.adapter.AdNotFoundReason
import ad.impression.adapter.BannerAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.BannerMediationRequest
import ad.request.trigger.BannerSize2 as BannerSize
import com.vungle.ads.BannerAdSize
import com.vungle.ads.BannerAd
import config.executeTertiary
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import reactive.subscribe
import state.Signal
import state.getOrCreateState
import ad.container.AdContainer

internal class LiftoffBannerAdapter(
    val context: Context
) : BannerAdapter() {

    /**
     * Banners ready to show, by id; loadBannerUnit reads from this map without removing, and only
     * unloadBanner removes.
     */
    val loadedBanners: LinkedHashMap<String, BannerAd> = LinkedHashMap()
    val containers: LinkedHashMap<String, AdContainer> = LinkedHashMap()

    /**
     * Per-id signals that loadBannerUnit subscribes to; getOrCreateState creates them lazily, and
     * unloadBanner drops them.
     */
    val impressionSignals: LinkedHashMap<String, Signal<Boolean>> = LinkedHashMap()
    val errorSignals: LinkedHashMap<String, Signal<Boolean>> = LinkedHashMap()
    val leftAppSignals: LinkedHashMap<String, Signal<Boolean>> = LinkedHashMap()

    override fun unloadBanner(id: String) {
        // An id with no loaded banner throws AdNotFoundException with reason DESTROY before the
        // container step, so that id's container stays recorded.
        loadedBanners.remove(id)?.let {
            impressionSignals.remove(id)
            errorSignals.remove(id)
            leftAppSignals.remove(id)
            executeTertiary {
                it.finishAd()
            }
        } ?: throw AdNotFoundException(
            AdNetwork.Name.Liftoff,
            type,
            id,
            AdNotFoundReason.DESTROY
        )
        // Runs only when a banner was found; an id with no recorded container is skipped without
        // error.
        containers.remove(id)?.let {
            executeTertiary {
                it.destroy()
            }
        }
    }

    override fun loadBannerRequest(
        request: BannerMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        // Maps the requested size to the SDK size, e.g. BANNER_320_50 becomes BannerAdSize.BANNER;
        // any size not listed falls back to MREC.
        val liftoffBannerSize = when (request.bannerSize) {
            BannerSize.BANNER_300_50 -> BannerAdSize.BANNER_SHORT
            BannerSize.BANNER_320_50 -> BannerAdSize.BANNER
            BannerSize.BANNER_728_90 -> BannerAdSize.BANNER_LEADERBOARD
            BannerSize.BANNER_300_250 -> BannerAdSize.MREC
            else -> BannerAdSize.MREC
        }
        // Each id in the request starts its own load on the tertiary executor, so a request with
        // three ids makes three separate SDK loads.
        request.mediationRequestIds.forEach { adUnitId ->
            executeTertiary {
                LoadBannerAction(
                    activity,
                    this,
                    request,
                    liftoffBannerSize,
                    adUnitId,
                    listener
                )()
            }
        }
    }

    override fun loadBannerUnit(
        id: String,
        container: AdContainer,
        options: AdOptions.BannerOptions?,
        activity: Activity,
        listener: AdShowListener
    ) {
        // The banner stays in loadedBanners after showing, so a later unloadBanner can still find
        // and finish it.
        val bannerAd = loadedBanners[id]
            ?: throw AdNotFoundException(AdNetwork.Name.Liftoff, type, id)

        getOrCreateState(impressionSignals, id)
            .subscribe { BannerLoadTask(listener).invoke(it) }
        getOrCreateState(errorSignals, id)
            .subscribe { BannerLoadFailCallback(listener).invoke(it) }
        getOrCreateState(leftAppSignals, id)
            .subscribe { BannerLoadSuccessCallback(listener).invoke(it) }
        // Recorded synchronously, before the attach is queued, so unloadBanner can destroy this
        // container even while the attach is still pending.
        containers[id] = container
        executeTertiary {
            BannerAttachAction(this, bannerAd, container)()
        }
    }
}
