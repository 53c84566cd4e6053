/*
 * Marks a network whose request is in flight and keeps the time the request started.
 */
package ad.request.state

import ad.request.state.NetworkIdHelper.getNetworkId

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.internal.TapsellException
import app.util.Duration as Time

internal data class Pending(val startTime: Time) : AdNetworkAdapter {

    override val name: String?
        get() = getNetworkId(this)

    /**
     * A pending network must not reach fill reporting, so asking it for a response always throws
     * instead of building one.
     */
    override fun fillAd(name: AdNetwork.Name): AdNetworkFillResponse {
        throw TapsellException("Invalid PENDING state was found in request waterfall state")
    }
}
