/*
 * Holds the ad network configuration list that the JSON key "adNets" carries.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AdNetworksConfigResponse(
    @Json(name = "adNets") val adNetworks: List<RawAdNetworkConfig>
)
