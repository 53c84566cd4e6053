/*
 * Pairs one ad network name with the id strings used to request it.
 */
package ad.request.state

import ir.tapsell.mediation.adnetwork.AdNetwork

internal data class AdNetworkRequestConfig(
    val adNetwork: AdNetwork.Name,
    val ids: List<String>
)
