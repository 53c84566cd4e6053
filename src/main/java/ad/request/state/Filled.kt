/*
 * Records a successful fill with its latency and sub-network responses, and turns it into a FILLED
 * fill response.
 */
package ad.request.state

import ad.request.state.NetworkIdHelper.getNetworkId

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ad.request.trigger.FillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import app.util.Duration as Time

internal data class Filled(
    val duration: Time,
    val subNetworksResponse: List<AdNetworkFillResponse>,
) : AdNetworkAdapter {

    override val name: String?
        get() = getNetworkId(this)

    /**
     * No error message is passed, so that field keeps its default, unlike in the Failed state.
     */
    override fun fillAd(name: AdNetwork.Name): AdNetworkFillResponse {
        return AdNetworkFillResponse(
            name = name.name,
            status = FillStatus.FILLED,
            latency = duration,
            subNetworksResponse = subNetworksResponse,
        )
    }
}
