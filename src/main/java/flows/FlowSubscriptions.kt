package flows

import reactive.Relay

/** Subscribes an action to a relay's values. */
object FlowSubscriptions {
    fun <T> subscribe(relay: Relay<T>, action: (T) -> Unit) = relay.addSubscriber(action)
}
