package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.TimingManager

/**
 * Calls [PendingRegistry.markCompleted] for [taskId] on the timing
 * configuration's registry.
 *
 * @property timingManager Timing configuration that holds the [PendingRegistry].
 * @property taskId The identity of the task.
 */
class ScheduleTaskAction(
    private val timingManager: TimingManager,
    private val taskId: String,
) : () -> Unit {

    override fun invoke() {
        // The registry is read from timingManager on every call rather than captured once.
        timingManager.pendingRegistry.markCompleted(taskId)
    }
}
