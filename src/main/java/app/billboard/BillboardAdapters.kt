package app.billboard

import ad.impression.adapter.AdListenerHolder
import ad.impression.adapter.AdNotFoundReason
import ad.impression.adapter.AppOpenAdapter
import ad.impression.adapter.RewardedAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.AppOpenMediationRequest
import ad.request.trigger.RewardedMediationRequest
import ad.view.NativeAdView
import android.app.Activity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import app.ads.show.AdCompletionState
import config.ThreadPools
import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdContent
import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.billboard.ad.load.AdRequest

/** Keeps the billboard ad id that each mediation request id loaded. */
interface AdRequestStore {
    val mediationIdToAdId: MutableMap<String, String>
}

/** The native adapter that keeps its loaded ad ids, by its loader callback's name for it. */
internal typealias AdSessionRegistry = BillboardNativeAdapter

/** The load callbacks of the interstitial and native adapters. */
internal typealias InterstitialLoadCallback = AdIdStorageRecorder
internal typealias NativeLoadCallback = AdIdRecorder

/**
 * The billboard's rewarded adapter: it loads through [MediationAdLoader] and shows a loaded ad
 * full screen ([ShowAdLambda]); the reward comes when the ad's reward pages are done.
 */
class BillboardRewardedAdapter(
    val loadCourier: MediationAdLoader,
    val showCourier: ShowCourier,
    val listenerNotifier: AdCallbackBinder,
) : RewardedAdapter(), AdRequestStore {
    override val mediationIdToAdId = LinkedHashMap<String, String>()

    val courier get() = showCourier
    val adStateNotifier get() = listenerNotifier

    override fun loadRewardedRequest(request: RewardedMediationRequest, activity: Activity?, listener: AdLoadListener) {
        loadCourier.load(AdRequest.Rewarded(request.zoneId), request.mediationRequestIds, AdIdStorageRecorder(this, listener))
    }

    override fun loadRewardedUnit(
        unitId: String,
        options: AdOptions.RewardedOptions?,
        activity: Activity,
        listener: AdListenerHolder.RewardedShowListener,
    ) {
        val adId = mediationIdToAdId[unitId] ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, unitId)
        ThreadPools.executeTertiary(ShowAdLambda(this, adId, listener))
    }
}

typealias AdHost = BillboardRewardedAdapter

/**
 * The billboard's app-open adapter: the server serves app-open zones as interstitials, and a
 * loaded ad shows full screen as an interstitial's does.
 */
class BillboardAppOpenAdapter(
    val loadCourier: MediationAdLoader,
    val showCourier: ShowCourier,
    val listenerNotifier: AdCallbackBinder,
) : AppOpenAdapter(), AdRequestStore {
    override val mediationIdToAdId = LinkedHashMap<String, String>()

    override fun loadAppOpenRequest(request: AppOpenMediationRequest, activity: Activity?, listener: AdLoadListener) {
        loadCourier.load(AdRequest.Interstitial(request.zoneId), request.mediationRequestIds, AdIdStorageRecorder(this, listener))
    }

    override fun loadAppOpenAd(
        unitId: String,
        options: AdOptions.AppOpenOptions?,
        activity: Activity,
        listener: AdListenerHolder.AppOpenShowListener,
    ) {
        val adId = mediationIdToAdId[unitId] ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, unitId)
        ThreadPools.executeTertiary {
            val ad = showCourier.cache.entries.remove(adId)
            if (ad == null) {
                ThreadPools.executePrimary(NoAdFoundAction(listener))
                return@executeTertiary
            }
            val frameLayout = FrameLayout(showCourier.context)
            frameLayout.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            showCourier.presenterRegistry.registerPresenter(adId, ad, frameLayout)
            showCourier.stateNotifier.initShowAd(adId)
            listenerNotifier.subscribe(adId, listener)
            addToMultiMap(listenerNotifier.notifier.showCallbacks, adId, PostNotifyUnknownAction(listener))
        }
    }
}

/** The native adapter's implementation: it keeps the containers its ads show in. */
class AdSession(
    val dependencies: AdDependencies3,
    val binder: AdCallbackBinder,
    loadCourier: MediationAdLoader,
) : BillboardNativeAdapter(loadCourier) {
    val adContainers = LinkedHashMap<String, NativeAdViewContainer>()

    /** The requests kept by url. */
    val requests = LinkedHashMap<String, Any>()
}

typealias BillboardNativeAdapterImpl = AdSession

/**
 * Shows a loaded native ad: its presenter ([UnityNativeAd]) sends its content to the game, which
 * draws it, and the listener hears the ad's events.
 */
internal class RenderNativeAdAction(
    private val adapter: AdSession,
    private val id: String,
    private val adId: String,
    private val view: NativeAdView,
    private val listener: AdListenerHolder.NativeShowListener,
) : () -> Unit {
    override fun invoke() {
        val dependencies = adapter.dependencies
        val ad = dependencies.adsHolder.entries.remove(adId)
            ?: return ThreadPools.executePrimary(NoAdFoundAction(listener))
        val elements = ad.pages.firstOrNull()?.elements ?: arrayListOf()
        val image = { tag: String -> elements.firstOrNull { it.tag == tag } as? ImageElement }
        dependencies.nativeAdResolver.entries[adId] = BillboardNativeAdShowInfo(
            mediationAdId = id,
            content = BillboardNativeAdContent(
                adId = adId,
                title = AdRegistry.findByName("title", elements)?.text,
                description = AdRegistry.findByName("description", elements)?.text,
                iconUrl = image("icon")?.url,
                callToActionText = AdRegistry.findByName("callToAction", elements)?.text,
                imageUrl = image("image")?.url,
            ),
        )
        adapter.adContainers[id] = view.container
        dependencies.onboardAdsHolder.registerPresenter(adId, ad, view.container)
        adapter.binder.subscribe(adId, listener)
        dependencies.stateNotifier.initShowAd(adId)
    }
}

/** Delivers the events of one ad, by its id, to an action. */
object AdEventStreams {
    fun <T> subscribeForAd(events: e3.BooleanPublisher, adId: String, action: (T) -> Unit) {
        events.subscribe<Any?> { value ->
            val id = (value as? ClickedAdInfo)?.adId ?: (value as? FailedAdInfo)?.adId ?: value
            @Suppress("UNCHECKED_CAST")
            if (id == adId) action(value as T)
        }
    }
}

/** A rewarded ad's end: its listener hears it closed. */
class DisplayEventLambda(private val listener: AdListenerHolder.RewardedShowListener) : (String) -> Unit {
    override fun invoke(adId: String) = PostCloseAction(listener).invoke()
}

/**
 * A rewarded ad's reward pages were done: its listener hears the reward, once (each later page
 * dismiss finds the reward pages done again).
 */
class FinishEventLambda(private val listener: AdListenerHolder.RewardedShowListener) : (String) -> Unit {
    private var rewarded = false

    override fun invoke(adId: String) {
        if (rewarded) return
        rewarded = true
        ThreadPools.executePrimary { listener.reportRewarded() }
    }
}

internal typealias AdNotFoundAction = NoAdFoundAction

