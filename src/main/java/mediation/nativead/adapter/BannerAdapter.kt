/*
 * Loads legacy Tapsell banners for mediation requests, then places them in ad containers and later
 * removes them. loadBannerRequest builds one TapsellBannerView per request id and starts its load.
 * BannerLoadedAction stores the view in bannerViews. loadBannerUnit then adds it to a container
 * and subscribes the show listener to that id's states. unloadBanner drops the view, container and
 * states for the id. Both loadBannerUnit and unloadBanner throw AdNotFoundException for an id with
 * no stored view.
 */
package mediation.nativead.adapter

import ad.impression.adapter.AdListenerHolder
import ad.impression.adapter.AdNotFoundReason
import ad.impression.adapter.BannerAdapter as BannerAdNetworkAdapter
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import config.ModeHolder
import config.ThreadPools
import ad.container.AdContainer
import app.flow.leakySubscribe as subscribe
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.BannerEventListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.sdk.bannerads.TapsellBannerType
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.PlatformHelper
import ad.request.trigger.AdLoadListener
import ad.request.trigger.BannerMediationRequest
import ad.request.trigger.BannerSize2
import ui.utils.ViewUtils

class BannerAdapter(private val context: Context) : BannerAdNetworkAdapter() {

    /**
     * Views by ad id; BannerLoadedAction stores one under its ad id, and unloadBanner removes it.
     */
    val bannerViews = LinkedHashMap<String, TapsellBannerView>()
    /**
     * Containers that each view was added to, kept so unloadBanner can empty them.
     */
    private val bannerContainers = LinkedHashMap<String, AdContainer>()

    // Per-ad states forwarded to the show listener as clicks and impressions
    val fullScreenReady = LinkedHashMap<String, MutableLiveData<Boolean>>()
    val fullScreenImpressed = LinkedHashMap<String, MutableLiveData<Boolean>>()

    override fun loadBannerRequest(
        request: BannerMediationRequest,
        activity: Activity?,
        adLoadListener: AdLoadListener
    ) {
        // Maps the request size to a Tapsell banner type, for example BANNER_320_50 to
        // BANNER_320x50; any other size gives null.
        val bannerType = when (request.bannerSize) {
            BannerSize2.BANNER_320_100 -> TapsellBannerType.BANNER_320x100
            BannerSize2.BANNER_250_250 -> TapsellBannerType.BANNER_250x250
            BannerSize2.BANNER_320_50 -> TapsellBannerType.BANNER_320x50
            BannerSize2.BANNER_300_250 -> TapsellBannerType.BANNER_300x250
            else -> null
        }
        if (bannerType != null) {
            // Each request id gets its own view and event listener, built in a separate
            // ThreadPools task.
            request.mediationRequestIds.forEach { adId ->
                ThreadPools.executeTertiary {
                    // The activity is used as the view's context, falling back to the adapter's
                    // context when it is null.
                    TapsellBannerView(activity ?: context, bannerType, request.zoneId).also { view ->
                        view.setEventListener(
                            BannerEventListener(
                                adLoadListener,
                                adId,
                                this,
                                view
                            )
                        )
                        // The platform sent with the load is the PlatformHelper singleton's value
                        // after it is set to the current mode's name.
                        view.loadAd(
                            activity ?: view.context,
                            request.zoneId,
                            SdkPlatformEnum.MEDIATION,
                            PlatformHelper.getInstance()
                                .apply { setPlatform(ModeHolder.currentMode.name) }.platform,
                            bannerType
                        )
                    }
                }
            }
        } else {
            // With an unsupported size nothing is loaded, and each request id gets its own fill
            // error, so two ids give two onFillError calls.
            request.mediationRequestIds.forEach { adId ->
                adLoadListener.onFillError(adId, "Banner size not supported.", emptyList())
            }
        }
    }

    override fun loadBannerUnit(
        requestId: String, adContainer: AdContainer,
        options: AdOptions.BannerOptions?,
        activity: Activity,
        adShowListener: AdListenerHolder.AdShowListener
    ) {
        // The view must already be stored for this id, or AdNotFoundException is thrown before any
        // container or state is touched.
        val view =
            bannerViews[requestId] ?: throw AdNotFoundException(
                ir.tapsell.mediation.adnetwork.AdNetwork.Name.Legacy, type, requestId
            )
        // Recorded so that unloadBanner can later remove the view from this container.
        bannerContainers[requestId] = adContainer
        // Subscribes the show listener to this id's ready and impressed states, both looked up
        // through ViewUtils.getOrCreateState.
        ViewUtils.getOrCreateState(fullScreenReady, requestId)
            .subscribe { adShowListener.onAdClicked() }
        ViewUtils.getOrCreateState(fullScreenImpressed, requestId)
            .subscribe { adShowListener.onAdImpression() }
        ThreadPools.executeTertiary {
            // Existing width and height are kept, with gravity set to center; a view without
            // layout params gets MATCH_PARENT width and WRAP_CONTENT height.
            view.layoutParams = FrameLayout.LayoutParams(
                view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
            adContainer.addView(view)
        }
    }

    /**
     * Map entries are removed at once, while destroying the view and clearing the container run as
     * later ThreadPools tasks. An id with no stored view throws AdNotFoundException with reason
     * DESTROY before its container and states are removed.
     */
    override fun unloadBanner(id: String) {
        bannerViews.remove(id)?.also { view ->
            ThreadPools.executeTertiary {
                view.destroy()
            }
        } ?: throw AdNotFoundException(
            ir.tapsell.mediation.adnetwork.AdNetwork.Name.Legacy, type, id, AdNotFoundReason.DESTROY
        )
        bannerContainers.remove(id)?.also {
            ThreadPools.executeTertiary {
                it.removeAllViews()
            }
        }
        fullScreenReady.remove(id)
        fullScreenImpressed.remove(id)
    }
}
