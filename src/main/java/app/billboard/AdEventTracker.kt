package app.billboard

import reactive.subscribe

class AdEventTracker(private val adStateNotifier: AdStateNotifier) {
	/**
	 * LinkedHashMap keeps pending ads in the order they were added.
	 */
	val pendingAds = LinkedHashMap<String, e3.BooleanPublisher>()

	/**
	 * Subscriptions start as soon as the tracker is constructed.
	 */
	init {
		adStateNotifier.destroyQueue.subscribe(todo = AdDestroyCallback(this))
		adStateNotifier.resumeQueue.subscribe(todo = AdResumeCallback(this))
	}

	/** The progress publishers by ad id, and the hub whose queue carries each progress. */
	val progressStreams get() = pendingAds
	val eventHub get() = adStateNotifier
}
