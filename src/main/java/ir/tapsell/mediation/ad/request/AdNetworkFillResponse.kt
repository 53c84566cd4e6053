/*
 * Records one ad network's fill outcome as a Moshi JSON record, where subNetworksResponse nests
 * the same shape to form a tree.
 */
package ir.tapsell.mediation.ad.request

import com.squareup.moshi.JsonClass
import ad.request.trigger.FillStatus as AdNetworkFillStatus
import app.util.Duration as Time

@JsonClass(generateAdapter = true)
data class AdNetworkFillResponse(
        val name: String,
        val status: AdNetworkFillStatus = AdNetworkFillStatus.UNREACHED,
        val latency: Time? = null,
        val errorMessage: String? = null,
        val subNetworksResponse: List<AdNetworkFillResponse> = listOf()
)
