/*
 * Removes the id's entry from the tracker's pending ads.
 */
package app.billboard

class RemoveAdAction(private val registry: AdEventTracker) : Function1<String, Unit> {

	override fun invoke(adId: String) {
		registry.pendingAds.remove(adId)
	}
}
