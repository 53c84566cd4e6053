/*
 * Runs tasks on a scheduled thread pool and logs any task failure, tagged with threadName. Tasks
 * run here are wrapped in futures that capture their exceptions. That is why afterExecute pulls
 * the failure out of a finished future before logging it.
 */
package config

import app.util.Duration as Time
import ir.tapsell.mediation.core.LogTags
import ir.tapsell.mediation.core.TapsellUnhandledException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import logging.Logger2

/**
 * A scheduled executor that logs failed tasks together with its thread name
 */

open class NamedScheduledExecutor(
    val threadName: String,
    poolSize: Int = 1,
) : ScheduledThreadPoolExecutor(poolSize) {

    public override fun afterExecute(runnable: Runnable, t: Throwable?) {
        super.afterExecute(runnable, t)
        var throwable: Throwable? = t
        if (throwable == null && runnable is Future<*>) {
            try {
                // Calling get on a finished future rethrows its stored failure: an
                // ExecutionException is unwrapped to its cause, and a cancellation is logged as
                // well.
                if (runnable.isDone) runnable.get()
            } catch (ce: CancellationException) {
                throwable = ce
            } catch (ee: ExecutionException) {
                throwable = ee.cause
            } catch (ie: InterruptedException) {
                // Restores the interrupt flag; nothing is logged in this case.
                Thread.currentThread().interrupt()
            }
        }
        if (throwable != null) Logger2.instance.E(
            LogTags.getTapsellTag(),
            "Unhandled exception occurred in Acme SDK",
            TapsellUnhandledException(throwable),
            "Thread" to threadName
        )
    }

    open fun scheduleAfter(delay: Time, f: () -> Unit) {
        // The returned future is dropped, so a task scheduled this way cannot be cancelled through
        // this method.
        super.schedule(
            Runnable {
                f()
            },
            delay.toMillis(),
            TimeUnit.MILLISECONDS
        )
    }


    /**
     * Delegates to scheduleAfter, so a subclass that overrides it changes both methods.
     */
    fun schedule(delay: Time, f: () -> Unit) = scheduleAfter(delay, f)
}
