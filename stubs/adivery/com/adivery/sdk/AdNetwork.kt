// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
package com.adivery.sdk

import android.content.Context
import org.json.JSONObject

/**
 * A network plug-in, created by the host from its class name. The host hands it its params, checks
 * that the network's SDK class [sdkClassName] is present, then calls [initialize].
 *
 * Plug-ins are written against two generations of this API; each older member's default leads to
 * its newer counterpart or the other way round, so the host calls one of each pair: [getAdUnitId]
 * (default: [mapPlacementId]), [requestAd] (default: [loadAdAsync]), [setLoggingEnabled] (default:
 * [setDebugMode]), and the interstitial and rewarded loaders (default: [createAdLoader]).
 */
abstract class AdNetwork(val networkName: String, private val sdkClassName: String) {
    lateinit var adivery: AdiveryContext
        private set
    lateinit var networkParams: JSONObject
        private set
    private var userConsent = false
    private val loads = HashMap<String, PlacementLoad>()

    val appContext: Context get() = adivery.context

    fun getConfig(): JSONObject = networkParams

    fun adiveryContext(): AdiveryContext = adivery

    fun hasUserConsent(): Boolean = userConsent

    /** The host's load under way for [adUnitId], if any. */
    fun findPlacement(adUnitId: String): PlacementLoad? = synchronized(loads) { loads[adUnitId] }

    internal fun attach(adivery: AdiveryContext, params: JSONObject, consent: Boolean) {
        this.adivery = adivery
        networkParams = params
        userConsent = consent
    }

    internal fun isSdkPresent(): Boolean = try {
        Class.forName(sdkClassName)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    internal fun loading(adUnitId: String, load: PlacementLoad) = synchronized(loads) { loads[adUnitId] = load }

    open fun initialize() {}

    open fun setDebugMode(enabled: Boolean) {}

    open fun setLoggingEnabled(enabled: Boolean) = setDebugMode(enabled)

    open fun getAdUnitId(placementId: String, network: AdNetworks.AdNetworkEntry): String =
        mapPlacementId(placementId, network)

    open fun mapPlacementId(placementId: String, network: AdConfig.AdNetworkEntry): String = placementId

    /** The ad server's answer for the placement; a network that fills through its own SDK has none. */
    open fun requestAd(
        context: Context,
        adivery: AdiveryContext,
        placementId: String,
        placementType: String,
        prefetchedResponse: AdConfig.AdResponseData?,
        retryCount: Int
    ): AdFuture<AdConfig.AdResponseData> = loadAdAsync(
        context, adivery, placementId, placementType, prefetchedResponse as AdNetworks.AdResponseData?, retryCount
    ).thenApply { it }

    open fun loadAdAsync(
        context: Context,
        adivery: AdiveryContext,
        placementId: String,
        placementType: String,
        responseData: AdNetworks.AdResponseData?,
        attempt: Int
    ): AdFuture<AdNetworks.AdResponseData?> = AdFuture.supplyAsync { responseData }

    /** The full-screen loader of the older API; null when the network has none. */
    open fun createAdLoader(): AdLoader2? = null

    open fun createInterstitialLoader(): InterstitialAdLoader? = createAdLoader()

    open fun createRewardedLoader(): RewardedAdLoader? = createAdLoader()

    open fun createBannerLoader(bannerSize: BannerSize, onAdLoadedOrFailed: (Boolean) -> Unit): BannerLoader? = null

    open fun createNativeLoader(onAdLoadedOrFailed: (Boolean) -> Unit): NativeLoader? = null

    open fun createAppOpenLoader(): AppOpenAdLoader? = null

    open fun isPlacementEligible(placementId: String): Boolean = true

    open fun isPlacementReady(placementId: String): Boolean = true

    open fun recordPlacementShown(placementId: String) {}
}
