/*
 * Records a fill that arrived late, with its latency and sub-network responses, and turns it into
 * a LATE_FILL fill response.
 */
package ad.request.state

import ad.request.state.NetworkIdHelper.getNetworkId

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ad.request.trigger.FillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import app.util.Duration as Time

internal data class LateFilled(
    val duration: Time,
    val subNetworksResponse: List<AdNetworkFillResponse>,
) : AdNetworkAdapter {

    override val name: String?
        get() = getNetworkId(this)

    /**
     * Built the same way as the Filled response; only the status differs, so changes to one
     * usually belong in the other.
     */
    override fun fillAd(name: AdNetwork.Name): AdNetworkFillResponse {
        return AdNetworkFillResponse(
            name = name.name,
            status = FillStatus.LATE_FILL,
            latency = duration,
            subNetworksResponse = subNetworksResponse,
        )
    }
}
