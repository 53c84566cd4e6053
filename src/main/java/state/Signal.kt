package state

import reactive.Relay

/**
 * A per-ad event stream of the Liftoff adapters. It keeps no value: only the subscribers present
 * when a value is posted hear it.
 */
typealias Signal<T> = Relay<T>

/** The signal kept under [key], made and stored on first use. */
fun <T> getOrCreateState(signals: MutableMap<String, Signal<T>>, key: String): Signal<T> =
    synchronized(signals) { signals.getOrPut(key) { Signal() } }
