/*
 * Resumes a paused timer. Its entry moves from the completed entries back to the pending ones,
 * with the clock restarted at now and the time that was left, and a notify is scheduled after that
 * remaining time.
 */
package app.billboard

import app.util.Clock
import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimingConfig

class RescheduleTimerAction(
	private val timing: DrawTimingConfig,
	private val id: String
) : Function0<Unit> {

	override fun invoke() {
		val registry = timing.scheduler
		val paused = registry.completedEntries.remove(id)
		// An id with no paused entry is left untouched.
		if (paused == null) {
			return
		}
		val callback = paused.todo
		val remaining = paused.remainedTime
		registry.removePending(id)
		registry.pendingEntries[id] =
			ScheduledTask2(callback, Clock.now(), remaining)
		registry.notifier.schedule(remaining, NotifyAction(registry, id))
	}
}
