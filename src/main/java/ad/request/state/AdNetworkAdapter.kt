/*
 * Declares an ad network adapter with an optional name, which builds a named network's fill
 * response.
 */
package ad.request.state

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse

interface AdNetworkAdapter {
    val name: String?

    fun fillAd(adNetwork: ir.tapsell.mediation.adnetwork.AdNetwork.Name): AdNetworkFillResponse
}
