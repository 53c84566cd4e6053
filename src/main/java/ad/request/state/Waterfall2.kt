/*
 * Tracks one waterfall of ad networks, taking them in list order from Idle to Pending; it is
 * finished once no network is pending and either it is exhausted or no network is idle.
 */
package ad.request.state

import ir.tapsell.mediation.adnetwork.AdNetwork
import app.util.Clock
import app.util.Duration as Time

internal class Waterfall2(
    val adNetworkStates: ArrayList<AdNetworkState>,
)  {

    val startTime: Time = Clock.now()
    
    var exhausted: Boolean = false

    fun findState(adNetwork: AdNetwork.Name): AdNetworkState? =
        adNetworkStates.firstOrNull { it.name == adNetwork }

    fun isFinished(): Boolean {
        return when {
            // The pending check comes first, so setting exhausted never ends a waterfall while a
            // request is still in flight.
            adNetworkStates.any { it.state is Pending } -> false
            exhausted -> true
            adNetworkStates.any { it.state is Idle } -> false
            else -> true
        }
    }

    fun takeNextNetwork(): AdNetwork.Name? {
        // A null result means no idle network is left.
        val adNetworkState = adNetworkStates.firstOrNull { it.state is Idle } ?: return null
        adNetworkState.state = Pending(Clock.now())
        return adNetworkState.name
    }
}
