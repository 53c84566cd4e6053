/*
 * Holds one network's mutable fill state, which starts as Idle until the waterfall changes it.
 */
package ad.request.state

import ir.tapsell.mediation.adnetwork.AdNetwork

internal data class AdNetworkState(
    val name: AdNetwork.Name,
    var state: AdNetworkAdapter = Idle,
)
