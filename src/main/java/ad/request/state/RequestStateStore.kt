/*
 * Holds two mutable lookup tables: sub-request lists keyed by id, and network names keyed by
 * string.
 */
package ad.request.state

import ir.tapsell.mediation.adnetwork.AdNetwork

internal class RequestStateStore(
    val requestStateHolder: AdNetworkConfig2,
) {

    val stateById: MutableMap<String, SubRequestList> = mutableMapOf()

    val stateByNetwork: MutableMap<String, AdNetwork.Name> = mutableMapOf()
}
