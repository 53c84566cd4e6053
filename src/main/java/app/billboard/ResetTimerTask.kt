/*
 * Pauses the draw timing scheduler's entry for this id when invoked.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimingConfig

class ResetTimerTask(
	private val timing: DrawTimingConfig,
	private val id: String
) : Function0<Unit> {
	override fun invoke() {
		timing.scheduler.pause(id)
	}
}
