/*
 * Delivers values to an Executor's callbacks after filtering. A value must pass every filter.
 * Without a scheduler, only each limit-th accepted value goes through. With a scheduler, each
 * value replaces the pending one and schedules a delayed delivery under a new task id.
 */
package reactive

import util.IdGenerator
import ir.dorravo.internal.AsyncRunner
import timing.IntervalScheduler
import timing.ScheduledTask

class Subscriber(
    private val on: Executor,
    private val filters: List<Checker>,
    private val scheduler: IntervalScheduler?,
    private val limit: Int
) {

    private var counter = 0

    private var drainedValue: Any? = null

    /**
     * Delivers the most recently stored value and skips a null one.
     */
    private val drain: () -> Unit = {
        drainedValue?.let { on.onNext(it) }
    }

    private fun Any?.isValid(): Boolean {
        return filters.all { it.checker(this) }
    }

    fun onError(e: Throwable) {
        on.onError(e)
    }

    fun onNext(t: Any?) {
        if (!t.isValid()) return
        if (scheduler == null) {
            // Only every limit-th accepted value is passed on
            counter++
            if (limit == counter) {
                // With limit 3, the third, sixth and ninth accepted values reach onNext. A limit
                // of zero or less never matches, because the counter is at least 1 here.
                counter = 0
                on.onNext(t)
            }
        } else {
            // Keep the latest value and hand delivery to the scheduler under a fresh task id
            drainedValue = t
            scheduler.drainFn = drain
            val taskId = IdGenerator.generateId()
            // Each new value gets a new task id on the shared scheduler, so delayed tasks
            // scheduled earlier carry ids that no longer match.
            scheduler.taskId = taskId
            AsyncRunner.runDelayed(scheduler.interval, ScheduledTask(scheduler, taskId))
        }
    }

    fun run() {
        on.onSubscribe?.invoke()
    }
}
