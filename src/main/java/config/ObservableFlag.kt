/*
 * Signals updates through a Boolean relay. refresh publishes true, and observe subscribes
 * onUpdate, wrapped in RefreshCallback, to that relay.
 */
package config

import reactive.Relay
import reactive.subscribe

class ObservableFlag : Updatable {

    val flag = Relay<Boolean>()

    override fun refresh() {
        flag.publish(true)
    }

    override fun observe(onUpdate: () -> Unit) {
        flag.subscribe(callback = RefreshCallback(onUpdate))
    }

}
