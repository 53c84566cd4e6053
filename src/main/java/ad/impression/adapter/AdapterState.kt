package ad.impression.adapter

/**
 * Whether an ad network's adapter can serve a request; [state] tells why not.
 */
abstract class AdapterState(val state: String) {
    val errorMessage: String get() = state
}

object EnabledAdapterState : AdapterState(state = "AdNetwork is enabled but its adapter is not initialized yet")

object DisabledAdapterState : AdapterState(state = "AdNetwork is not enabled for this application")

object UnsupportedTypeAdapterState : AdapterState(state = "AdNetwork adapter does not support this ad type")
