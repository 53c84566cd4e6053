/*
 * Queues RunPendingAction on the tertiary pool, so the task is looked up when it runs, not now.
 */
package app.billboard

import config.ThreadPools

internal class ScheduleRunAction(
    private val scheduler: ProgressScheduler,
    private val key: String,
) : () -> Unit {
    override fun invoke() {
        ThreadPools.executeTertiary(RunPendingAction(scheduler, key))
    }
}
