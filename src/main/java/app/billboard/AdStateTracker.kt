package app.billboard

import e3.subscribe
import java.util.LinkedHashMap

class AdStateTracker(
    adStateNotifier: AdStateNotifier,
) {
    val tasks = LinkedHashMap<String, Any>()

    init {
        // The destroy listener is registered at construction and receives this tracker.
        adStateNotifier.destroyQueue.subscribe(todo = TrackerDestroyListener(this))
    }
}
