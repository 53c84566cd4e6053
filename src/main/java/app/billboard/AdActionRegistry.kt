package app.billboard

import events.BooleanPublisher

/**
 * AdActionRegistry keeps one publisher per ad id.
 *
 * Listeners subscribe to an ad's publisher by ID; the publisher is fired
 * from the state notifier's error queue.
 */
class AdActionRegistry(adStateNotifier: AdStateNotifier) {
    val entriesById: LinkedHashMap<String, BooleanPublisher> = LinkedHashMap()

    /**
     * Entries are removed when an ad is destroyed.
     */
    init {
        adStateNotifier.destroyQueue.subscribe(
            null,
            RemoveEntryAction2(this)
        )

        // Errors for ids that have no listener are dropped.
        adStateNotifier.errorQueue.subscribe(
            null,
            { adId: String ->
                entriesById[adId]?.emit(Unit)
            }
        )
    }

    /**
     * Subscribes [action] to the publisher of the ad with the given ID, creating the publisher if needed.
     */
    fun addAdListener(adId: String, action: (Unit) -> Unit) {
        // getOrPut lets all listeners for one id share a single publisher, whether they are added
        // before or after it exists.
        entriesById.getOrPut(adId) { BooleanPublisher() }.subscribe(
            null,
            action
        )
    }
}
