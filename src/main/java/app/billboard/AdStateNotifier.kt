package app.billboard

import e3.BooleanPublisher
import java.util.LinkedHashMap
import logging.Logger2
import util.TaskQueue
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
    val dismissCallbacks = LinkedHashMap<String, MutableList<(ClickedAdInfo) -> Unit>>()
    val renderCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val clickCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val loadCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val errorCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val closeCallbacks = LinkedHashMap<String, MutableList<(FailedAdInfo) -> Unit>>()
    val showCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val pauseCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val resumeCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val initCallbacks = LinkedHashMap<String, TaskQueue>()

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

    /**
     * The queues and callback maps under the names the other billboard classes use: the impression
     * gate of each ad, the listeners of its show failures and clicks, the queue of element clicks,
     * of mute toggles, of playback progress and of rewards; [destroyQueue] also clears an ad's
     * state.
     */
    val initListeners get() = initCallbacks
    val closeListeners get() = closeCallbacks
    val dismissListeners get() = dismissCallbacks
    val clickEvents get() = renderQueue
    val muteToggleEvents get() = errorQueue
    val progressEvents get() = resumeQueue
    val displayEvents get() = destroyQueue
    val finishEvents get() = pageQueue
    val rewardTriggers get() = pageQueue
    val stateChanges get() = destroyQueue
    val debounceBuilder get() = destroyQueue
    val eventHub get() = this

    /**
     * The show's steps under the names the adapters and elements use: a loaded ad's show starts, an
     * unloaded native ad is destroyed, a playable's close dismisses its page, and a page's last
     * dismiss is heard by the ad's listeners through the ad's destroy.
     */
    fun markShown(adId: String) = initShowAd(adId)

    fun present(adId: String) = initShowAd(adId)

    fun notifyPrepared(adId: String) = destroyAd(adId)

    fun report(adId: String) = dismissPage(adId)

    val listener get() = this

    fun onAdDismissed(adId: String) {
        Logger2.instance.debug(LogTags.billboard, MediationTags.instance.showTag(), "Ad pages were all dismissed", "adId" to adId)
    }
}
