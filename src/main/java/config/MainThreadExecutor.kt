/*
 * Runs work on the Android main looper, either at once through post or later through postDelayed,
 * under the executor name "ui thread". Each task is wrapped so that any Throwable it throws is
 * logged as a crash, along with the thread name, instead of escaping into the main loop.
 */
package config

import android.os.Handler
import android.os.Looper
import ir.tapsell.mediation.core.CoreLogTags
import ir.tapsell.mediation.core.TapsellUnhandledException
import logging.Logger2 as Logger
import app.util.Duration as TimeSpan

class MainThreadExecutor : NamedScheduledExecutor("ui thread") {

    /**
     * A new Handler is created for each call, and the delay is converted to milliseconds for
     * postDelayed.
     */
    override fun scheduleAfter(delay: TimeSpan, action: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ runSafely(action) }, delay.toMillis())
    }

    override fun execute(command: Runnable) {
        Handler(Looper.getMainLooper()).post { runSafely(command) }
    }

    /**
     * Both overloads, one for a Runnable and one for a lambda, log the failure in the same way.
     * The Throwable is wrapped in TapsellUnhandledException and is not rethrown, so later queued
     * main-thread work still runs.
     */
    private fun runSafely(command: Runnable) {
        try {
            command.run()
        } catch (throwable: Throwable) {
            Logger.error(
                CoreLogTags.crashTag(),
                "Unhandled exception occurred in Acme SDK",
                TapsellUnhandledException(throwable),
                "Thread" to threadName
            )
        }
    }

    private fun runSafely(action: () -> Unit) {
        try {
            action.invoke()
        } catch (throwable: Throwable) {
            Logger.error(
                CoreLogTags.crashTag(),
                "Unhandled exception occurred in Acme SDK",
                TapsellUnhandledException(throwable),
                "Thread" to threadName
            )
        }
    }

}
