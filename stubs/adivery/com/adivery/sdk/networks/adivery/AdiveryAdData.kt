// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
// The parts of the host's own network that its plug-in (AdiveryAdapter) uses.
package com.adivery.sdk.networks.adivery

import com.adivery.sdk.AdLogger
import com.adivery.sdk.AdManager
import com.adivery.sdk.AdiveryCallback
import org.json.JSONException
import org.json.JSONObject

/** One ad of the host's own network, with the callback of the load that brought it. */
class AdiveryAdData(
    val id: String,
    val content: JSONObject,
    val assets: JSONObject,
    val extraAds: List<AdiveryAdData>?,
    val callback: AdiveryCallback,
    val rewards: Boolean
) {
    companion object {
        /**
         * Reads the ad in the entry's params ("ad": id, content, optional assets, extra_ads and
         * rewarded) and hands it to [onParsed] on the main looper; when there is none or it does not
         * parse, [callback] hears onAdLoadFailed instead.
         */
        fun parse(params: JSONObject, callback: AdiveryCallback, adManager: AdManager, onParsed: (AdiveryAdData?) -> Unit) {
            val ad = try {
                params.optJSONObject("ad")?.let { read(it, callback) }
            } catch (e: JSONException) {
                AdLogger.error("Failed to parse ad", e)
                null
            }
            adManager.deliver { if (ad == null) callback.onAdLoadFailed("No ad in response") else onParsed(ad) }
        }

        private fun read(json: JSONObject, callback: AdiveryCallback): AdiveryAdData = AdiveryAdData(
            json.getString("id"),
            json.getJSONObject("content"),
            json.optJSONObject("assets") ?: JSONObject(),
            json.optJSONArray("extra_ads")?.let { extras -> (0 until extras.length()).map { read(extras.getJSONObject(it), callback) } },
            callback,
            json.optBoolean("rewarded")
        )
    }
}
