package app.billboard

import e3.BooleanPublisher
import e3.subscribe
import java.util.LinkedHashMap
import logging.Logger2
import ir.tapsell.mediation.MediationTags

class AdStateNotifier {

    val showInitQueue = BooleanPublisher()
    val readyQueue = BooleanPublisher()
    val loadQueue = BooleanPublisher()
    val renderQueue = BooleanPublisher()
    val clickQueue = BooleanPublisher()
    val destroyQueue = BooleanPublisher()
    val pageQueue = BooleanPublisher()
    val dismissQueue = BooleanPublisher()
    val errorQueue = BooleanPublisher()
    val closeQueue = BooleanPublisher()
    val pauseQueue = BooleanPublisher()
    val resumeQueue = BooleanPublisher()

    /**
     * Callbacks are keyed by ad id, and each list runs in list order; an id with no entry runs
     * nothing.
     */
    val destroyCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val dismissCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val renderCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val clickCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val loadCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val errorCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val closeCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val showCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val pauseCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val resumeCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val initCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()

    /**
     * Only these eight queues get a subscriber here; each subscriber receives this notifier.
     */
    init {
        destroyQueue.subscribe(todo = AdInfoProvider(this))
        readyQueue.subscribe(todo = ErrorMapper(this))
        renderQueue.subscribe(todo = ClickEventDispatch(this))
        clickQueue.subscribe(todo = ShowEventDispatch(this))
        pageQueue.subscribe(todo = SecondaryEventDispatch(this))
        dismissQueue.subscribe(todo = DismissDispatch(this))
        pauseQueue.subscribe(todo = PauseDispatch(this))
        closeQueue.subscribe(todo = FailedAdDispatcher(this))
    }

    /**
     * Publishes the ad id so the destroy subscriber registered in init handles it.
     */
    fun destroyAd(adId: String) {
        Logger2.instance.debug(LogTags.billboard, MediationTags.instance.showTag(), "Triggering ad destroy")
        destroyQueue.publish(adId)
    }

    fun dismissPage(adId: String) {
        Logger2.instance.debug(LogTags.billboard, MediationTags.instance.showTag(), "Triggering page dismiss")
        dismissQueue.publish(adId)
    }

    /**
     * Pause and resume skip the queues and run the callbacks registered for this id right away; an
     * unknown id does nothing.
     */
    fun pausePage(adId: String) {
        Logger2.instance.debug(LogTags.billboard, MediationTags.instance.showTag(), "Triggering page pause")
        pauseCallbacks[adId]?.forEach { it() }
    }

    fun resumePage(adId: String) {
        Logger2.instance.debug(LogTags.billboard, MediationTags.instance.showTag(), "Triggering page resume")
        resumeCallbacks[adId]?.forEach { it() }
    }

    fun initShowAd(adId: String) {
        Logger2.instance.debug(LogTags.billboard, MediationTags.instance.showTag(), "Triggering ad show init")
        showInitQueue.publish(adId)
    }
}
