/*
 * Schedules the SESSION_END task after the configured endSessionTriggerTime, which falls back to
 * Clock.durationOf(5L); the Boolean argument is ignored.
 */
package app.session

import app.util.Clock

class SessionEndTimerStarter(val flow: SessionFlow) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        flow.taskScheduler.schedule(
            mode = Mode.SESSION_END,
            delay = flow.tapsellConfig.getDuration(
                "endSessionTriggerTime",
                Clock.durationOf(5L)
            )
        )
    }
}
