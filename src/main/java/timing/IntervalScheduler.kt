package timing

import app.util.Duration

/**
 * Delivery settings of one subscriber: each value is held for [interval], and only the task that
 * carries the latest [taskId] drains it.
 */
class IntervalScheduler(val interval: Duration) {
    var drainFn: (() -> Unit)? = null
    var taskId: String? = null
}
