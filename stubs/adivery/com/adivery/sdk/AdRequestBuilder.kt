// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
package com.adivery.sdk

import android.content.Context
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * The ad request of the host's own network (ADIVERY). In place of its ad server, the answer is made
 * here: a placement id starting with "fail" has no fill (AdiveryError 204, "No fill"); any other gets
 * one ad with the placement's policy (active, no backoff). An ad for a REWARDED placement rewards.
 */
object AdRequestBuilder {
    const val NO_FILL = 204

    fun request(
        context: Context,
        adivery: AdiveryContext,
        placementId: String,
        placementType: String,
        retryCount: Int
    ): AdFuture<AdConfig.AdResponseData> = AdFuture.supplyAsync {
        if (placementId.startsWith("fail")) throw AdiveryError(NO_FILL, "No fill")
        val policy = JSONObject().put(
            "placements",
            JSONArray().put(JSONObject().put("placement_id", placementId).put("backoff", 0).put("active", true))
        )
        val ad = JSONObject()
            .put("id", UUID.randomUUID().toString())
            .put("rewarded", placementType == "REWARDED")
            .put(
                "content", JSONObject()
                    .put("headline", "A $placementType ad for $placementId")
                    .put("call_to_action", "Open")
                    .put("description", "Served on attempt ${retryCount + 1}")
            )
            .put("assets", JSONObject())
        val entry = AdNetworks.AdNetworkEntry(
            "ADIVERY", JSONObject().put("policy", policy).put("ad", ad), EventTracker("ADIVERY", placementId)
        )
        AdNetworks.AdResponseData(200, listOf(entry))
    }
}
