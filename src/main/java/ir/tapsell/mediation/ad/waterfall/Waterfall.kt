/*
 * Holds a list of ad network configs for one zone and ad type under an id, with a generated Moshi
 * adapter.
 */
package ir.tapsell.mediation.ad.waterfall

import com.squareup.moshi.JsonClass
import ads.cache.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

@JsonClass(generateAdapter = true)
data class Waterfall(
        val id: String,
        val zoneId: String,
        val type: AdType,
        val waterfall: List<AdNetworkAdConfig>
)
