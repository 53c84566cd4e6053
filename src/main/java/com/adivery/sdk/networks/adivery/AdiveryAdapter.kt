/*
 * Connects the Adivery network to the SDK's ad pipeline. It fetches ad responses, keeps a
 * per-placement policy list, and turns parsed ad data into interstitial, rewarded, banner, native
 * and app-open ads. initialize reads the network parameters, which set vastUrl and the impression
 * caps. requestAd inserts a local log row, fetches the response, refreshes the placement policy
 * from it and stores the response code and duration on that row. Each loader parses params through
 * AdiveryAdData.parse and hands a show task, view or native ad to its callback, passing the row id
 * along as retryCount so the show step can mark it displayed.
 */
package com.adivery.sdk.networks.adivery

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adivery.sdk.AdiveryBannerCallback
import com.adivery.sdk.AdiveryNativeCallback
import com.adivery.sdk.BannerSize
import com.adivery.sdk.AdNetwork
import com.adivery.sdk.Placement
import com.adivery.sdk.AdiveryFullscreenCallback
import com.adivery.sdk.AssetStore
import com.adivery.sdk.AdFuture
import com.adivery.sdk.AppOpenAdLoader
import com.adivery.sdk.BannerLoader
import com.adivery.sdk.InterstitialAdLoader
import com.adivery.sdk.NativeLoader
import com.adivery.sdk.RewardedAdLoader
import com.adivery.sdk.AdUtils
import com.adivery.sdk.AdConfig
import com.adivery.sdk.ViewTracker
import com.adivery.sdk.AdIdProvider
import com.adivery.sdk.AdiveryError
import com.adivery.sdk.AdLogger
import com.adivery.sdk.AdiveryContext
import com.adivery.sdk.AdiveryRewardedCallback
import com.adivery.sdk.AdiveryAppOpenCallback
import com.adivery.sdk.AdRequestBuilder
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import kotlin.math.floor

class AdiveryAdapter : AdNetwork(
    "ADIVERY",
    "com.adivery.sdk.Adivery"
) {

    /**
     * Placement policies from the latest parsed policy. Each parse replaces the whole list, and
     * eligibility, readiness and shown records look entries up by placement id.
     */
    private val placements = ArrayList<Placement>()

    /**
     * Set from the required vast_url parameter in initialize. Because it is lateinit, reading it
     * earlier throws.
     */
    lateinit var vastUrl: String

    override fun initialize() {
        AdLogger.debug("adivery initialize called")
        val impressionCapManager = adivery.impressionCapManager
        // Caps are optional, and the manager is dereferenced with !! only when the array exists.
        val impressionCaps = networkParams.optJSONArray("impression_caps")
        if (impressionCaps != null) {
            impressionCapManager!!.loadCaps(impressionCaps)
        } else {
            AdLogger.warning("No ImpressionCap found.")
        }
        // getString throws JSONException when vast_url is absent, so this parameter is required,
        // while policy below is optional.
        vastUrl = networkParams.getString("vast_url")

        networkParams.optJSONObject("policy")?.let {
            parsePlacements(it)
        }
    }


    override fun requestAd(
        context: Context,
        adivery: AdiveryContext,
        placementId: String,
        placementType: String,
        prefetchedResponse: AdConfig.AdResponseData?,
        retryCount: Int
    ): AdFuture<AdConfig.AdResponseData> {
        // A prefetched response is returned as is, with no log row inserted, no policy refresh and
        // no log id attached.
        if (prefetchedResponse != null) {
            return AdFuture.supplyAsync {
                prefetchedResponse
            }
        }

        val requestedAt = System.currentTimeMillis()

        // Row id used to time this request. It is null when there is no local database, which
        // skips every log update below.
        val loadLogId = adivery.localDb?.insertLog(
            createdAt = requestedAt.toString(),
            adId = AdIdProvider.getAdId(),
            placementId = placementId,
            placementType = placementType
        )

        return AdRequestBuilder.request(
            context,
            adivery,
            placementId,
            placementType,
            retryCount
        )
            .thenApply { response ->
                val policy = response?.networks
                    ?.find { it?.name == networkName }
                    ?.params
                    ?.optJSONObject("policy")
                // A response carrying this network's policy replaces the placement list, so the
                // backoff and active flags follow the latest server answer.
                if (policy != null) {
                    parsePlacements(policy)
                }
                // Attaching the row id lets later show steps update the same log entry.
                response?.attachLogId(loadLogId)

                if (loadLogId != null) {
                    adivery.localDb?.run {
                        val receivedAt = System.currentTimeMillis()
                        // Duration is the wall-clock gap between sending and receiving; for
                        // example, sent at 1000 ms and received at 1250 ms stores "250".
                        val duration = (receivedAt - requestedAt)

                        updateLog(
                            id = loadLogId,
                            response = response?.responseCode.toString(),
                            duration = duration.toString()
                        )
                    }
                }
                response
            }.exceptionally {
                // Only failures whose cause is an AdiveryError record an error code and duration.
                // Other failures leave the row without a response.
                if ((it.cause is AdiveryError) && (loadLogId != null)) {
                    adivery.localDb?.run {
                        val receivedAt = System.currentTimeMillis()
                        val duration = (receivedAt - requestedAt)

                        updateLog(
                            id = loadLogId,
                            response = (it.cause as AdiveryError).errorCode.toString(),
                            duration = duration.toString()
                        )
                    }
                }
                // The error is rethrown after logging instead of being replaced by a value.
                throw it
            }
    }

    private fun parsePlacements(policy: JSONObject) {
        // Clearing first means the list holds only this policy's entries. If placements is
        // missing, getJSONArray throws and the list stays empty.
        placements.clear()
        val placementsArray = policy.getJSONArray("placements")
        ((0 until placementsArray.length()).map {
            return@map placementsArray.getJSONObject(it)
        }).forEach {
            val placementId = it.getString("placement_id")
            // placement_id, backoff and active are all required, and a missing key throws
            // JSONException out of the parse.
            val backoff = it.getInt("backoff")
            val active = it.getBoolean("active")

            placements.add(Placement(placementId, backoff, active))
        }
    }

    fun loadImageAsset(path: String): Drawable? {
        return try {
            // use closes the asset stream. Any failure while opening or decoding is logged and
            // yields null.
            AssetStore.open(path).use { Drawable.createFromStream(it, null) }
        } catch (e: Exception) {
            AdLogger.error(String.format("Failed to load image asset from path %s", path), e)
            null
        }
    }

    override fun createInterstitialLoader(): InterstitialAdLoader =
        object : InterstitialAdLoader() {
            override fun load(
                context: Context,
                params: JSONObject,
                callback: AdiveryFullscreenCallback,
                retryCount: Long?
            ) {
                // The loaded callback receives a show task rather than a displayed ad, so the ad
                // appears only when that task executes.
                AdiveryAdData.parse(
                    params,
                    callback,
                    adivery.adManager!!
                ) {
                    AdLogger.debug("calling on ad loaded")
                    callback.onAdLoaded(
                        InterstitialShownTask(
                            context = context,
                            ad = it,
                            retryCount = retryCount,
                            adapter = this@AdiveryAdapter
                        )
                    )
                }
            }

        }

    /**
     * Delegates to the one-argument overload below.
     */
    override fun createBannerLoader(
        bannerSize: BannerSize,
        onAdLoadedOrFailed: (Boolean) -> Unit
    ): BannerLoader = createBannerLoader(bannerSize)

    fun createBannerLoader(bannerSize: BannerSize): BannerLoader =
        object : BannerLoader() {
            override fun load(
                context: Context,
                params: JSONObject,
                callback: AdiveryBannerCallback,
                retryCount: Long?
            ) {
                AdiveryAdData.parse(
                    params,
                    callback,
                    adivery.adManager!!
                ) { ad ->

                    AdUtils.runOnUiThread {
                        // Runs on the UI thread because views are created and attached here. The
                        // ad view is wrapped in a FrameLayout sized in pixels.
                        val container = FrameLayout(context)

                        // floor drops fractional pixels, so 480.75 becomes 480. A width of -1 and
                        // a height of -2 resolve to the screen width and the default banner
                        // height.
                        val widthPixels =
                            floor(resolveWidthPx(bannerSize.width, context)).toInt()

                        val heightPixels =
                            floor(resolveHeightPx(bannerSize.height, context)).toInt()

                        // The view gets the application context rather than the caller's context.
                        val adView = AdiveryNativeView(
                            context.applicationContext,
                            ad!!
                        )

                        container.addView(
                            adView,
                            FrameLayout.LayoutParams(
                                widthPixels,
                                heightPixels
                            )
                        )
                        callback.onAdLoaded(container)

                        // Once the container is handed over, the banner counts as displayed, so
                        // the row whose id is retryCount gets its shown time now.
                        if (retryCount != null) {
                            adivery.localDb?.updateLog(
                                id = retryCount,
                                displayed = true,
                                shown = System.currentTimeMillis().toString()
                            )
                        } else {
                            AdLogger.error("DB ID should not be null!")
                        }
                    }
                }
            }

        }

    // A width of -1 stands for the full screen width
    private fun resolveWidthPx(requested: Int, context: Context): Float =
        if (requested == -1) context.getScreenWidth().toFloat()
        else AdUtils.dpToPx(requested, context)

    // A height of -2 stands for the default banner height of the screen
    private fun resolveHeightPx(requested: Int, context: Context): Float =
        if (requested == -2) context.getBannerHeightPx()
        else AdUtils.dpToPx(requested, context)

    override fun createNativeLoader(onAdLoadedOrFailed: (Boolean) -> Unit): NativeLoader =
        object : NativeLoader() {
            override fun load(
                context: Context,
                params: JSONObject,
                callback: AdiveryNativeCallback,
                retryCount: Long?
            ) {
                AdiveryAdData.parse(
                    params,
                    callback,
                    adivery.adManager!!
                ) {
                    // Only a non-null parse result goes on to build native ads.
                    if (it != null) {
                        loadNativeAd(context, it, retryCount, onAdLoadedOrFailed)
                    }
                }
            }
        }

    private fun loadNativeAd(
        context: Context,
        adData: AdiveryAdData,
        retryCount: Long?,
        onAdLoadedOrFailed: (Boolean) -> Unit
    ) {
        try {
            // The main ad and every extra ad share the same log row id. A JSONException from any
            // of them fails the whole load.
            val ad = buildNativeAd(context, adData, retryCount)

            ad.setExtraAds(adData.extraAds?.map {
                buildNativeAd(context, it, retryCount)
            })

            (adData.callback as AdiveryNativeCallback).onAdLoaded(ad)
            // The boolean reports the outcome to the loader's owner: true here, and false on a
            // parse failure.
            onAdLoadedOrFailed(true)
        } catch (e: JSONException) {
            AdLogger.error("Failed to parse ad object", e)
            (adData.callback as AdiveryNativeCallback).onAdLoadFailed("Internal error.")
            onAdLoadedOrFailed(false)
        }
    }

    private fun buildNativeAd(
        context: Context,
        ad: AdiveryAdData,
        retryCount: Long?
    ): AdiveryNativeAd {
        // headline and call_to_action are required and throw JSONException when missing.
        // Description, advertiser, icon and image fall back to an empty string.
        val ob = ad.content

        val headline = ob.getString("headline")
        val cta = ob.getString("call_to_action")
        val body = ob.optString("description")
        val advertiser = ob.optString("advertiser")

        val assets = ad.assets
        val iconUrl = assets.optString("icon")
        val imageUrl = assets.optString("image")

        return NativeAdImpl(
            headline,
            body,
            advertiser,
            cta,
            this,
            iconUrl,
            imageUrl,
            ad,
            retryCount,
            context
        )
    }

    override fun createRewardedLoader(): RewardedAdLoader =
        object : RewardedAdLoader() {
            override fun load(
                context: Context,
                params: JSONObject,
                callback: AdiveryRewardedCallback,
                retryCount: Long?
            ) {
                AdiveryAdData.parse(
                    params,
                    callback,
                    adivery.adManager!!
                ) {
                    // Follows the same deferred pattern as interstitials: RewardedShownTask opens
                    // the ad when executed.
                    callback.onAdLoaded(
                        RewardedShownTask(
                            context = context,
                            ad = it,
                            retryCount = retryCount,
                            adapter = this@AdiveryAdapter
                        )
                    )
                }
            }
        }

    override fun createAppOpenLoader(): AppOpenAdLoader =
        object : AppOpenAdLoader() {
            override fun load(
                context: Context,
                params: JSONObject,
                callback: AdiveryAppOpenCallback,
                retryCount: Long?
            ) {
                AdiveryAdData.parse(
                    params,
                    callback,
                    adivery.adManager!!
                ) {
                    // App-open ads need an Activity context; see showOnActivity.
                    showOnActivity(context, it!!, callback, retryCount)
                }
            }
        }

    /**
     * Placement ids are used unchanged for this network.
     */
    override fun mapPlacementId(placementId: String, network: AdConfig.AdNetworkEntry) = placementId

    override fun isPlacementEligible(placementId: String): Boolean {
        // An id with no policy entry is treated as eligible, while a known one must be active and
        // not in backoff.
        val placement = placements.find { it.placementId == placementId } ?: return true

        return placement.isActive() && !placement.isBackedOff()
    }

    override fun isPlacementReady(placementId: String): Boolean {
        // Readiness checks only the active flag and ignores backoff.
        val placement = placements.find { it.placementId == placementId } ?: return true

        return placement.isActive()
    }

    override fun recordPlacementShown(placementId: String) {
        val placement = placements.find { it.placementId == placementId }
        // Unknown ids are ignored.
        placement?.run { recordShown() }
    }

    override fun setLoggingEnabled(enabled: Boolean) {
        AdLogger.enabled = enabled
    }

    private fun Context.getBannerHeightPx(): Float =
        AdUtils.dpToPx(bannerHeightDp, this)

    private val Context.bannerHeightDp: Int
        get() {
            val displayMetrics = resources.displayMetrics

            // Screen height in dp, truncated. For example, 1920 px at density 2.625 is 731 dp and
            // selects the 90 dp banner, while 1280 px at density 2.0 gives 640 dp and selects 50
            // dp.
            val dpHeight = (displayMetrics.heightPixels / displayMetrics.density).toInt()

            return when {
                dpHeight <= 720 -> 50
                else -> 90
            }
        }

    private fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

    internal fun showOnActivity(
        context: Context,
        ad: AdiveryAdData,
        callback: AdiveryAppOpenCallback,
        retryCount: Long?
    ) {
        // The cast throws ClassCastException unless the caller passes an Activity. Building and
        // attaching the views then happens on the UI thread.
        val activity = context as Activity
        AdUtils.runOnUiThread {
            showFullscreenOnUi(context, activity, ad, callback, retryCount)
        }
    }

    private fun showFullscreenOnUi(
        context: Context,
        activity: Activity,
        ad: AdiveryAdData,
        callback: AdiveryAppOpenCallback,
        retryCount: Long?
    ) {
        val rootView = FrameLayout(context)

        // Uses the app's label resource. If that lookup throws, for example when labelRes is 0, it
        // falls back to the non-localized label or the literal text "null".
        val appName = try {
            val applicationInfo = adivery.context.applicationInfo

            adivery.context.getString(applicationInfo.labelRes)
        } catch (e: Throwable) {
            adivery.context
                .applicationInfo
                .nonLocalizedLabel
                ?.toString() ?: "null"
        }

        val tracker = ViewTracker(
            activity,
            rootView
        )

        // The icon is passed to the view and, when present, also set explicitly below.
        val adIcon = AdUtils.getAppIconStream(appContext)

        // Writes an sdk_version entry into the ad content before the native view is built from it.
        ad.content.put("sdk_version", "4.9.0")

        val nativeView = AdiveryNativeView(
            context,
            ad,
            NativeEventListener(tracker),
            appName,
            adIcon
        )

        adIcon?.let {
            nativeView.setAppIconRes(it)
        }

        // The native view fills the root, so the tracker covers the whole ad.
        rootView.addView(
            nativeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // The tracker is prepared before the task is handed out. ActivityShownTask later calls
        // show on this same tracker when an activity resumes.
        tracker.prepare()
        callback.onAdLoaded(
            ActivityShownTask(
                tracker = tracker,
                callback = callback,
                retryCount = retryCount,
                adapter = this
            )
        )
    }

}
