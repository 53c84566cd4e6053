/*
 * Removes the pending entry for this id from the draw timing's scheduler.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimingConfig

class CancelTimerAction(
	private val timing: DrawTimingConfig,
	private val id: String
) : Function0<Unit> {

	override fun invoke() {
		timing.scheduler.removePending(id)
	}
}
