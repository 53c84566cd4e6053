/*
 * Records a failed fill with its error message, latency and sub-network responses, and turns it
 * into a FAILED fill response.
 */
package ad.request.state

import ad.request.state.NetworkIdHelper.getNetworkId

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ad.request.trigger.FillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import app.util.Duration as Time

internal data class Failed(
    val message: String,
    val duration: Time,
    val subNetworksResponse: List<AdNetworkFillResponse>,
) : AdNetworkAdapter {

    override val name: String?
        get() = getNetworkId(this)

    /**
     * The response takes its name from the network passed in, not from this state, so the same
     * state can be reported under any network.
     */
    override fun fillAd(name: AdNetwork.Name): AdNetworkFillResponse {
        return AdNetworkFillResponse(
            name = name.name,
            status = FillStatus.FAILED,
            latency = duration,
            errorMessage = message,
            subNetworksResponse = subNetworksResponse,
        )
    }
}
