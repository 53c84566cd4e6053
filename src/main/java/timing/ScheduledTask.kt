package timing

/**
 * Drains the scheduler once its interval has passed, unless a later value replaced [taskId].
 */
class ScheduledTask(private val scheduler: IntervalScheduler, private val taskId: String) : () -> Unit {
    override fun invoke() {
        if (scheduler.taskId == taskId) scheduler.drainFn?.invoke()
    }
}
