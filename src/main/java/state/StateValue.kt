package state

import reactive.Relay

/**
 * A value that its subscribers follow: each value published goes to them, and a subscriber that
 * comes later gets the current value at once.
 */
class StateValue {
    private val relay = Relay<Any?>()

    @Volatile
    var value: Any? = null
        private set

    fun publish(newValue: Any?) {
        value = newValue
        relay.publish(newValue)
    }

    fun subscribe(todo: (Any?) -> Unit) {
        relay.addSubscriber(todo)
        value?.let(todo)
    }
}
