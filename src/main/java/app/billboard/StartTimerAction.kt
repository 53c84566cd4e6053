/*
 * Calls markCompleted for its id on the DrawTimingConfig's timer scheduler when invoked.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimingConfig

class StartTimerAction(private val timerHost: DrawTimingConfig, private val id: String) : () -> Unit {
    override fun invoke() {
        timerHost.timerScheduler.markCompleted(id)
    }
}
