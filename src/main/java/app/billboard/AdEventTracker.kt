package app.billboard

import reactive.subscribe

internal class AdEventTracker(private val adStateNotifier: AdStateNotifier) {
	/**
	 * LinkedHashMap keeps pending ads in the order they were added.
	 */
	private val pendingAds = LinkedHashMap<String, OnboardAd>()

	/**
	 * Subscriptions start as soon as the tracker is constructed.
	 */
	init {
		adStateNotifier.destroyQueue.subscribe(todo = AdDestroyCallback(this))
		adStateNotifier.resumeQueue.subscribe(todo = AdResumeCallback(this))
	}
}
