// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
package com.adivery.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import java.io.File
import org.json.JSONObject

/**
 * The host: the SDK whose mediation creates and drives the network plug-ins.
 *
 * [configure] takes the app's settings: "networks", each {"name", "class", "params"}: the plug-in
 * is created from its class name and handed its params; it is initialized when its network's SDK
 * class is present. "placements": placement id -> {"network", "params"}, the network serving it and
 * that network's entry params. Optional "user_consent" and "logging" (booleans). Configuring again
 * starts afresh, with new plug-ins and an empty event log.
 *
 * A request asks the placement's network for a loader of its kind (null: the network offers none)
 * and the ad server's answer ([AdNetwork.requestAd]), then loads with the params of the network's
 * entry in the answer (or of the placement's entry) and the answer's log row id. Loads, shows and the
 * plug-ins' reports reach the app's callback on the main looper.
 */
object Adivery {
    private val networks = LinkedHashMap<String, AdNetwork>()
    private val placements = HashMap<String, AdNetworks.AdNetworkEntry>()
    private val events = ArrayList<String>()
    private var application: Application? = null
    private var activityHolder: ActivityHolder? = null
    internal lateinit var context: AdiveryContext

    @JvmStatic
    fun configure(context: Context, config: JSONObject) {
        val app = context.applicationContext as Application
        activityHolder?.let { application?.unregisterActivityLifecycleCallbacks(it) }
        val holder = ActivityHolder(context as? Activity)
        app.registerActivityLifecycleCallbacks(holder)
        application = app
        activityHolder = holder
        AdIdProvider.load(app)
        AssetStore.root = File(app.filesDir, "adivery-assets")
        this.context = AdiveryContext(app, holder, ImpressionCapManager(), LocalDb(), AdManager())
        networks.clear()
        placements.clear()
        synchronized(events) { events.clear() }
        val list = config.getJSONArray("networks")
        for (i in 0 until list.length()) {
            val item = list.getJSONObject(i)
            val network = Class.forName(item.getString("class")).getDeclaredConstructor().newInstance() as AdNetwork
            network.attach(this.context, item.getJSONObject("params"), config.optBoolean("user_consent"))
            if (!network.isSdkPresent()) {
                AdLogger.warning("${network.networkName}: its SDK is missing")
                continue
            }
            network.setLoggingEnabled(config.optBoolean("logging"))
            network.initialize()
            networks[network.networkName] = network
        }
        val placementConfig = config.getJSONObject("placements")
        for (id in placementConfig.keys()) {
            val item = placementConfig.getJSONObject(id)
            val name = item.getString("network")
            placements[id] = AdNetworks.AdNetworkEntry(name, item.getJSONObject("params"), EventTracker(name, id))
        }
    }

    fun network(name: String): AdNetwork? = networks[name]

    fun localDb(): LocalDb = context.localDb

    @JvmStatic
    fun requestInterstitialAd(context: Context, placementId: String, callback: AdiveryFullscreenCallback) =
        request(context, placementId, "INTERSTITIAL", callback) { it.createInterstitialLoader() }

    @JvmStatic
    fun requestRewardedAd(context: Context, placementId: String, callback: AdiveryFullscreenCallback) =
        request(context, placementId, "REWARDED", callback) { it.createRewardedLoader() }

    @JvmStatic
    fun requestBannerAd(context: Context, placementId: String, size: BannerSize, callback: AdiveryBannerCallback) =
        request(context, placementId, "BANNER", callback) { network ->
            network.createBannerLoader(size) { AdLogger.debug("$placementId banner loaded: $it") }
        }

    @JvmStatic
    fun requestNativeAd(context: Context, placementId: String, callback: AdiveryNativeCallback) =
        request(context, placementId, "NATIVE", callback) { network ->
            network.createNativeLoader { AdLogger.debug("$placementId native loaded: $it") }
        }

    /** App-open ads load with an activity as [context]. */
    @JvmStatic
    fun requestAppOpenAd(context: Context, placementId: String, callback: AdiveryAppOpenCallback) =
        request(context, placementId, "APP_OPEN", callback) { it.createAppOpenLoader() }

    /** Shows a loaded full-screen ad; false when its placement is not ready. */
    @JvmStatic
    fun showAd(placementId: String, ad: ShownAction): Boolean {
        val network = placements[placementId]?.let { networks[it.name] } ?: return false
        if (!network.isPlacementReady(placementId)) return false
        network.recordPlacementShown(placementId)
        AdUtils.runOnUiThread { ad.execute { AdLogger.debug("$placementId shown") } }
        return true
    }

    /** Shows a loaded app-open ad on the resumed activity; false when none is resumed. */
    @JvmStatic
    fun showAppOpenAd(placementId: String, ad: ActivityResumeListener): Boolean {
        val activity = activityHolder?.getActivity() ?: return false
        placements[placementId]?.let { networks[it.name] }?.recordPlacementShown(placementId)
        AdUtils.runOnUiThread { ad.onActivity(activity) }
        return true
    }

    /** The events that the networks tracked, oldest first: "network placement event". */
    fun trackedEvents(): List<String> = synchronized(events) { ArrayList(events) }

    internal fun record(event: String) = synchronized(events) { events.add(event) }

    private fun <C : AdiveryCallback> request(
        context: Context,
        placementId: String,
        type: String,
        callback: C,
        loaderOf: (AdNetwork) -> AdLoader<C>?
    ) {
        val entry = placements[placementId]
        val network = entry?.let { networks[it.name] }
        val loader = network?.let(loaderOf)
        val refusal = when {
            network == null -> "No network serves placement $placementId"
            loader == null -> "${network.networkName} has no $type ads"
            !network.isPlacementEligible(placementId) -> "Placement $placementId is not eligible"
            else -> null
        }
        if (refusal != null) {
            AdiveryStandIn.post { callback.onAdLoadFailed(refusal) }
            return
        }
        val adUnitId = network!!.getAdUnitId(placementId, entry!!)
        network.loading(adUnitId, PlacementLoad(entry))
        network.requestAd(context, this.context, adUnitId, type, null, 0).whenComplete { response, error ->
            AdiveryStandIn.post {
                if (error != null) {
                    callback.onAdLoadFailed((error.cause ?: error).message ?: "Load failed")
                } else {
                    val params = response?.networks?.find { it?.name == network.networkName }?.params ?: entry.params
                    loader!!.load(context, params, callback, response?.logId)
                }
            }
        }
    }
}
