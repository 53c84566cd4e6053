/*
 * Holds one ad network's settings as read from JSON: name and appKey are required, appId may be
 * absent or null, and timeout defaults to one second.
 */
package ir.tapsell.mediation.adnetwork.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.util.Duration as Time
import app.util.seconds
import ir.tapsell.mediation.adnetwork.AdNetwork

@JsonClass(generateAdapter = true)
data class AdNetworkConfig(
    @Json(name = "name") val name: AdNetwork.Name,
    @Json(name = "appKey") val key: String,
    @Json(name = "appId") val id: String? = null,
    @Json(name = "timeout") val timeout: Time = seconds(1L),
)
