/*
 * Bundles the task queues and Android context with a mutable attempt counter and a fixed
 * one-second retry delay.
 */
package ir.tapsell.mediation.core

import android.content.Context
import config.TaskQueues
import app.util.Duration as Time
import app.util.millis

class CoreContext(
    val coreLifecycle: TaskQueues,
    val context: Context
) {
    var attemptCount = 0

    companion object {
        val retryDelay: Time = millis(1000L)
    }
}
