/*
 * A single shared state for networks not yet requested, so every idle network holds the same
 * object.
 */
package ad.request.state

import ad.request.state.NetworkIdHelper.getNetworkId

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork

internal object Idle : AdNetworkAdapter {

    override val name: String?
        get() = getNetworkId(this)

    /**
     * Only the name is set, and every other response field keeps its default.
     */
    override fun fillAd(name: AdNetwork.Name): AdNetworkFillResponse {
        return AdNetworkFillResponse(
            name = name.name,
        )
    }
}
