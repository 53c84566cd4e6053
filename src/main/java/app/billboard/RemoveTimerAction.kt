/*
 * Removes the timers matching its id from the DrawTimingConfig's timer scheduler when invoked.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimingConfig

class RemoveTimerAction(private val timerHost: DrawTimingConfig, private val id: String) : () -> Unit {
    override fun invoke() {
        timerHost.timerScheduler.removeMatching(id)
    }
}
