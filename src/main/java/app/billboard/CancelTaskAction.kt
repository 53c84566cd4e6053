package app.billboard

import app.time.TimeUtils
import ir.tapsell.mediation.billboard.ad.draw.timing.TimingManager

/**
 * Takes the held task for [taskId] out of the registry, if there is one,
 * records it as running from now on and schedules it again with its delay.
 *
 * @property timingManager Timing configuration that holds the [PendingRegistry].
 * @property taskId The identity of the task.
 */
class CancelTaskAction(
    private val timingManager: TimingManager,
    private val taskId: String,
) : () -> Unit {

    override fun invoke() {
        val registry = timingManager.pendingRegistry
        // remove makes this one-shot: a second call for the same id finds nothing held and
        // returns.
        val held = registry.heldTasks.remove(taskId)
        if (held != null) {
            val delay = held.delay
            val todo = held.todo
            // cancel runs before the running entry is written and the task is scheduled again.
            registry.cancel(taskId)
            // The start time is now, so delay counts again from this call.
            registry.runningTasks[taskId] = RunningTask(todo, TimeUtils.now(), delay)
            registry.scheduler.schedule(delay, RunTaskAction(registry, taskId))
        }
    }
}
