/*
 * Carries what a refill needs: the request and zone ids, which network and sub-network filled,
 * whether it filled, the responses and the connection type.
 */
package ad.request.state

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import system.info.NetworkType2

internal data class RefillInfo(
    val requestId: String,
    val zoneId: String,
    val filledNetwork: AdNetwork.Name,
    val filledSubNetwork: String?,
    val filled: Boolean,
    val response: List<AdNetworkFillResponse>,
    val connectionType: NetworkType2,
)
