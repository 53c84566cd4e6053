/*
 * Loads and shows Mintegral banners for the mediation layer. loadBannerRequest parses the zone id
 * and queues one CreateBannerTask per mediation request id on the tertiary pool. If parsing fails,
 * it reports a fill error for each id instead. loadBannerUnit needs the id to be in bannerAds
 * already; it attaches click and impression delegates, remembers the container and queues
 * AddBannerToLayoutTask. unloadBanner drops the per-id state and queues the release and the
 * container clearing.
 */
package app.mintegral.adapter

import android.app.Activity
import android.content.Context
import ad.impression.adapter.AdListenerHolder.AdShowListener
import ad.impression.adapter.AdNotFoundReason
import ad.impression.adapter.BannerAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.BannerMediationRequest
import ad.request.trigger.BannerSize2
import ad.container.AdContainer as BannerContainer
import com.mbridge.msdk.out.BannerSize
import config.executeTertiary as executeOnTertiaryPool
import app.flow.leakySubscribe as subscribe
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import app.utils.getOrCreateState

class MintegralBannerAdapter(
    val infoAdapter: ZoneInfoParser,
    val context: Context,
) : BannerAdapter() {

    /**
     * Banner holders keyed by mediation request id. An id missing here makes loadBannerUnit and
     * unloadBanner throw AdNotFoundException.
     */
    val bannerAds: MutableMap<String, MintegralBannerAd> = mutableMapOf()
    /**
     * Holds the container last used to show each id, so unloadBanner can clear it.
     */
    val containers: MutableMap<String, BannerContainer> = mutableMapOf()

    /**
     * Per-id callback holders, dropped again in unloadBanner.
     */
    val adLoadCallbacks = mutableMapOf<String, AdLoadCallback>()
    val adShowCallbacks = mutableMapOf<String, AdShowCallback>()
    val loadedZoneIds = mutableListOf<String>()

    override fun loadBannerRequest(
        request: BannerMediationRequest,
        activity: Activity?,
        listener: AdLoadListener
    ) {
        val zoneId = request.zoneId
        val zoneInfo = infoAdapter.parseZoneId(zoneId)
        if (zoneInfo != null) {
            // First argument is Mintegral's banner size type
            val size = when (request.bannerSize) {
                // Each fixed size keeps its own width and height; adaptive is requested as 320 by
                // 50.
                BannerSize2.BANNER_250_250 -> BannerSize(5, 250, 250)
                BannerSize2.BANNER_300_250 -> BannerSize(2, 300, 250)
                BannerSize2.BANNER_320_50 -> BannerSize(4, 320, 50)
                BannerSize2.BANNER_320_90 -> BannerSize(1, 320, 90)
                BannerSize2.BANNER_320_100 -> BannerSize(5, 320, 100)
                BannerSize2.BANNER_300_50 -> BannerSize(5, 300, 50)
                BannerSize2.BANNER_468_60 -> BannerSize(5, 468, 60)
                BannerSize2.BANNER_728_90 -> BannerSize(5, 728, 90)
                BannerSize2.BANNER_160_600 -> BannerSize(5, 160, 600)
                BannerSize2.BANNER_ADAPTIVE -> BannerSize(3, 320, 50)
            }
            // Every mediation request id gets its own task, so a request with three ids creates
            // three banners sharing one size and zone info.
            request.mediationRequestIds.forEach {
                executeOnTertiaryPool(
                    CreateBannerTask(
                        activity = activity,
                        adapter = this@MintegralBannerAdapter,
                        size = size,
                        config = zoneInfo,
                        placementId = it,
                        callback = listener,
                    )
                )
            }
        } else {
            // Without valid zone info nothing is queued, and each id is failed synchronously with
            // the same reason.
            val reason = "Could not parse the provided zone id: $zoneId"
            request.mediationRequestIds.forEach {
                listener.onFillError(it, reason, emptyList())
            }
        }
    }

    override fun loadBannerUnit(
        id: String,
        container: BannerContainer,
        it: AdOptions.BannerOptions?,
        activity: Activity,
        listener: AdShowListener
    ) {
        // The banner is read without being removed, so it can be shown again until it is unloaded.
        val bannerAd = bannerAds[id]
            ?: throw AdNotFoundException(
                AdNetwork.Name.Mintegral,
                type,
                id,
            )

        // Callback holders are created on first use and reused for later shows of the same id
        // until it is unloaded.
        val adLoadCallback = getOrCreateState(adLoadCallbacks, id)
        adLoadCallback.subscribe(ClickDelegate(listener))

        val adShowCallback = getOrCreateState(adShowCallbacks, id)
        adShowCallback.subscribe(ImpressionDelegate(listener))

        // This overwrites any earlier container for this id, so only the latest one is cleared on
        // unload.
        containers[id] = container

        executeOnTertiaryPool(
            AddBannerToLayoutTask(
                adapter = this@MintegralBannerAdapter,
                holder = bannerAd,
                container = container,
            )
        )
    }

    override fun unloadBanner(id: String) {
        val bannerAd = bannerAds.remove(id)
        if (bannerAd != null) {
            adLoadCallbacks.remove(id)
            adShowCallbacks.remove(id)
            // The release is queued after the maps are updated, so a later lookup of this id
            // already fails.
            executeOnTertiaryPool(ReleaseBannerTask(bannerAd))
        } else {
            throw AdNotFoundException(
                AdNetwork.Name.Mintegral,
                type,
                id,
                AdNotFoundReason.DESTROY,
            )
        }
        // This is reached only when the banner existed, since the missing case throws above. A
        // container is cleared only if loadBannerUnit recorded one.
        val container = containers.remove(id)
        if (container != null) {
            executeOnTertiaryPool(ClearContainerTask(container))
        }
    }
}
