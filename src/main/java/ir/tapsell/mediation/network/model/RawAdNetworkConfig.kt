package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.util.Clock
import app.util.Duration as Time

/**
 * Without "appId" the id is null, and without "timeout" it is one second.
 */
@JsonClass(generateAdapter = true)
data class RawAdNetworkConfig(
    @Json(name = "name") val name: String,
    @Json(name = "appKey") val key: String,
    @Json(name = "appId") val id: String? = null,
    @Json(name = "timeout") val timeout: Time = Clock.seconds(1L)
)
