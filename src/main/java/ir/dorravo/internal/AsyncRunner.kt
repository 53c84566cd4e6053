package ir.dorravo.internal

import app.util.Duration
import config.ThreadPools

/**
 * The analytics part's work runs on the SDK's primary pool, one thread, in the order it was handed
 * in; a failure is logged by the pool.
 */
object AsyncRunner {
    fun execute(action: () -> Unit) = ThreadPools.executePrimary(action)

    fun runAsyncUnit(action: () -> Unit) = execute(action)

    fun runDelayed(delay: Duration, action: () -> Unit) = ThreadPools.schedule(delay, action)
}
