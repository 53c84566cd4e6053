/*
 * Tells the session's state notifier that the ad with this id is prepared.
 */
package app.billboard

class AdPrepareAction(
	private val session: AdSession,
	private val adId: String
) : Function0<Unit> {
	override fun invoke() {
		val dependencies = session.dependencies
		dependencies.stateNotifier.notifyPrepared(adId)
	}
}
