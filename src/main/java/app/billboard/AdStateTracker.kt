package app.billboard

import java.util.LinkedHashMap

class AdStateTracker(
    adStateNotifier: AdStateNotifier,
) {
    val tasks = LinkedHashMap<String, MutableList<BillboardTimingController>>()

    /** The video elements of each shown ad, whose playback positions time other elements. */
    val pendingTasks get() = tasks

    init {
        // The destroy listener is registered at construction and receives this tracker.
        adStateNotifier.destroyQueue.subscribe(todo = TrackerDestroyListener(this))
    }
}
