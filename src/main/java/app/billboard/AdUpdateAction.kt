/*
 * Publishes a progress position to the pending ad with that id, if there is one.
 */
package app.billboard

class AdUpdateAction(private val registry: AdEventTracker) : Function1<ProgressInfo, Unit> {

	override fun invoke(update: ProgressInfo) {
		registry.pendingAds[update.adId]?.publish(update.position)
	}
}
