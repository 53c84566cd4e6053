package com.adivery

import android.app.Activity
import android.os.Looper
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryFullscreenCallback
import com.adivery.sdk.AdiveryStandIn
import com.adivery.sdk.ShownAction
import com.chartboost.sdk.ChartboostStandIn
import com.ironsource.mediationsdk.IronSourceStandIn
import ir.tapsell.mediation.SdkTestServer.eventually
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * The app's part towards the stand-in host: its settings for the three plug-ins, and one
 * full-screen ad loaded, shown and watched by its user, with the callbacks that the host gives.
 */
object HostPlay {
    val NETWORKS = listOf("ADIVERY", "IRONSOURCE", "CHARTBOOST")

    /** Settings whose placements are "<network>-<kind>"; with [prefix] "fail-", every unit has no fill. */
    fun settings(prefix: String = ""): JSONObject {
        val networks = listOf(
            network("ADIVERY", "adivery.AdiveryAdapter", JSONObject().put("vast_url", "vast.xml")),
            network("IRONSOURCE", "ironsource.ISNetwork", JSONObject().put("app_key", "${prefix}is-app-key").put("local", false)),
            network(
                "CHARTBOOST", "charboost.ChartboostAdapter",
                JSONObject().put("app_id", "cb-app").put("signature_id", "cb-signature").put("local", "true")
            ),
        )
        val placements = JSONObject()
        for (network in NETWORKS) for (kind in listOf("interstitial", "rewarded", "banner", "native", "app-open")) {
            val id = placementId(prefix, network, kind)
            placements.put(id, JSONObject().put("network", network).put("params", JSONObject().put("ad_unit_id", id)))
        }
        return JSONObject().put("networks", JSONArray(networks))
            .put("placements", placements).put("user_consent", true)
    }

    fun placementId(prefix: String, network: String, kind: String) = "$prefix${network.lowercase()}-$kind"

    private fun network(name: String, plugIn: String, params: JSONObject) =
        JSONObject().put("name", name).put("class", "com.adivery.sdk.networks.$plugIn").put("params", params)

    /** Starts the host on [activity] and lets the networks' initialization complete. */
    fun start(activity: Activity, settings: JSONObject) {
        Adivery.configure(activity, settings)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Loads and shows the [network]'s full-screen ad of [kind] ("interstitial" or "rewarded"); its
     * user watches it to the end (rewarded), clicks it and closes it (a Chartboost click already took
     * its video off the screen). Returns the callbacks heard.
     */
    fun play(activity: Activity, network: String, kind: String): List<String> {
        val placementId = placementId("", network, kind)
        val callback = Recorder()
        if (kind == "rewarded") Adivery.requestRewardedAd(activity, placementId, callback)
        else Adivery.requestInterstitialAd(activity, placementId, callback)
        eventually { callback.ad != null } || return callback.heard
        Adivery.showAd(placementId, callback.ad!!)
        eventually { "shown" in callback.heard }
        if (kind == "rewarded") user(network, placementId, "reward")
        user(network, placementId, "click")
        eventually { "clicked" in callback.heard }
        val before = callback.heard.size
        if (user(network, placementId, "close")) {
            eventually { callback.heard.size > before && callback.heard.last().startsWith("closed") }
        }
        return callback.heard
    }

    /** Waits for the outcome of a load of the [network]'s ad of [kind] at the "fail-" placement. */
    fun loadFailing(activity: Activity, network: String, kind: String): List<String> {
        val callback = Recorder()
        val placementId = placementId("fail-", network, kind)
        if (kind == "rewarded") Adivery.requestRewardedAd(activity, placementId, callback)
        else Adivery.requestInterstitialAd(activity, placementId, callback)
        eventually { callback.heard.isNotEmpty() }
        return callback.heard
    }

    private fun user(network: String, placementId: String, action: String) = when (network) {
        "ADIVERY" -> when (action) {
            "reward" -> AdiveryStandIn.reward()
            "click" -> AdiveryStandIn.click()
            else -> AdiveryStandIn.close()
        }
        "IRONSOURCE" -> when (action) {
            "reward" -> IronSourceStandIn.reward()
            "click" -> IronSourceStandIn.click()
            else -> IronSourceStandIn.close()
        }
        else -> when (action) {
            "reward" -> ChartboostStandIn.reward(placementId)
            "click" -> ChartboostStandIn.click(placementId)
            else -> ChartboostStandIn.close(placementId)
        }
    }

    /** The app's full-screen callback: records each call that the host makes. */
    class Recorder : AdiveryFullscreenCallback() {
        val heard: MutableList<String> = CopyOnWriteArrayList()

        @Volatile
        var ad: ShownAction? = null

        override fun onAdLoaded(ad: ShownAction) {
            heard.add("loaded")
            this.ad = ad
        }

        override fun onAdLoadFailed(reason: String) {
            heard.add("load failed: $reason")
        }

        override fun onAdShowFailed(reason: String) {
            heard.add("show failed: $reason")
        }

        override fun onAdShown() {
            heard.add("shown")
        }

        override fun onAdClicked() {
            heard.add("clicked")
        }

        override fun onAdClosed() {
            heard.add("closed")
        }

        override fun onAdClosed(rewarded: Boolean) {
            heard.add("closed rewarded=$rewarded")
        }
    }
}
