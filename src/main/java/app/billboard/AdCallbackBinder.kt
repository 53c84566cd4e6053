/*
 * Registers an ad holder's init, close and dismiss listeners under one id in the shared notifier's
 * maps; attachListener is just another entry point to subscribe.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder
import util.TaskQueue

class AdCallbackBinder(private val adStateNotifier: AdStateNotifier) {
    fun subscribe(id: String, adHolder: AdListenerHolder) {
        this.adStateNotifier.initListeners.getOrPut(id) { TaskQueue() }.enqueue(InitListenerTodo(adHolder))
        ListenerMaps.add(this.adStateNotifier.closeListeners, id, CloseListenerTodo(adHolder))
        ListenerMaps.add(this.adStateNotifier.dismissListeners, id, DismissListenerTodo(adHolder))
    }

    /** The binder's notifier, and its binding under the names the show actions use. */
    val notifier get() = adStateNotifier
    val eventHub get() = adStateNotifier

    fun attachListener(id: String, adHolder: AdListenerHolder) = subscribe(id, adHolder)
}
