/*
 * An adapter state that carries the adapter found for a network and type.
 */
package ad.impression.adapter

data class AvailableAdapterState(val adapter: Adapter) :
    AdapterState(state = "Available") {
    override fun toString(): String = "Available(adapter=$adapter)"
}
