/*
 * Summarises a finished request: whether it filled and through which network and sub-network, the
 * response latency, every network's fill response and the error message for each network.
 */
package ad.request.state

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import app.util.Duration as Time

internal data class RequestResult(
    val staticInfo: FillResultInfo,
    val filled: Boolean,
    val filledNetwork: AdNetwork.Name?,
    val filledSubNetwork: String?,
    val responseLatency: Time,
    val waterfallResult: ArrayList<AdNetworkFillResponse>,
    val adNetworkErrors: Map<AdNetwork.Name, String>,
)
