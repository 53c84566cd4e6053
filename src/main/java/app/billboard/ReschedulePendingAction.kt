/*
 * Resumes the paused timer for one id on the DrawTimingConfig's timer scheduler.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimingConfig
import app.util.Clock

class ReschedulePendingAction(private val timerHost: DrawTimingConfig, private val id: String) : () -> Unit {
    override fun invoke() {
        // Moves a paused timer back to the running set and schedules it again.
        val timers = timerHost.timerScheduler
        // Removing the paused entry means a second call for the same id finds nothing and does
        // nothing.
        val paused = timers.pausedTimers.remove(id)
        if (paused != null) {
            val delay = paused.delay
            val todo = paused.todo
            timers.removeMatching(id)
            // The new RunningTimer starts at Clock.now() with the delay stored while paused;
            // removeMatching first clears any running entry for the id.
            timers.activeTimers[id] = RunningTimer(todo, Clock.now(), delay)
            timers.executor.scheduleAfter(delay, TimerFiredAction(timers, id))
        }
    }
}
