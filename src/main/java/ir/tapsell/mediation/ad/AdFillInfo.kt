/*
 * Holds the details of one filled ad request: request, zone and waterfall ids, ad type, network,
 * latency, connection type and options. Moshi generates its JSON adapter.
 */
package ir.tapsell.mediation.ad

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import app.util.Duration as Time
import ads.cache.AdType
import system.info.NetworkType2

@JsonClass(generateAdapter = true) data class AdFillInfo(
	val requestId: String,
	val zoneId: String,
	val waterfallId: String,
	val type: AdType,
	val adNetwork: AdNetwork.Name,
	val subNetwork: String?,
	val requestResponseLatency: Time,
	val connectionType: NetworkType2,
	val options: AdOptions
)
