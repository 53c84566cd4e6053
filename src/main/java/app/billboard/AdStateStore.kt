package app.billboard

import app.events.subscribe

/**
 * Holds seven per-ad state maps and registers a [RemoveAdLambda] on the
 * notifier's state changes.
 *
 * @param adStateNotifier Notifier whose [AdStateNotifier.stateChanges] are subscribed to.
 */
class AdStateStore(adStateNotifier: AdStateNotifier) {

    /**
     * All seven maps are keyed by String, hold values as Any and keep insertion order.
     */
    val scalingStates = LinkedHashMap<String, Any>()

    val displayStates = LinkedHashMap<String, Any>()

    val destinationRedirectStates = LinkedHashMap<String, Any>()

    val providerRedirectStates = LinkedHashMap<String, Any>()

    val messageStates = LinkedHashMap<String, Any>()

    val animationStates = LinkedHashMap<String, Any>()

    val parallaxStates = LinkedHashMap<String, Any>()

    init {
        // Runs after all the maps above are initialised, so RemoveAdLambda receives a fully
        // populated store.
        adStateNotifier.stateChanges.subscribe(todo = RemoveAdLambda(this))
    }
}
