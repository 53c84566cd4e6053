package app.billboard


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

    /**
     * The maps under the names the elements, the click handler and the timing use: per ad id, the
     * tags of the elements clicked, paused, active, failed, destroyed, appeared and disappeared.
     */
    val registeredElements get() = scalingStates
    val fields get() = scalingStates
    val pausedElements get() = displayStates
    val activeElements get() = destinationRedirectStates
    val failedElements get() = providerRedirectStates
    val destroyedElements get() = messageStates
    val appearedElements get() = animationStates
    val disappearedElements get() = parallaxStates

    /** The ad events that an ad's callbacks follow: impressions, clicks, closes, show failures. */
    private val notifier = adStateNotifier
    val impressionEvents get() = notifier.loadQueue
    val clickEvents get() = notifier.renderQueue
    val closureEvents get() = notifier.destroyQueue
    val failureEvents get() = notifier.closeQueue
}
