/*
 * Drops the pending scheduler entry for this id, doing the same work as CancelTimerAction.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimingConfig

class ClearTimerAction(
	private val timing: DrawTimingConfig,
	private val id: String
) : Function0<Unit> {

	override fun invoke() {
		timing.scheduler.removePending(id)
	}
}
