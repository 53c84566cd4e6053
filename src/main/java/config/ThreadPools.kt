/*
 * Forwards work to the shared primary, secondary and tertiary executors, wrapping each lambda as a
 * Runnable. The top-level functions let callers submit work without naming ThreadPools.
 */
package config

import app.util.Duration as Time
import java.util.concurrent.ExecutorService

object ThreadPools {
    val primaryExecutor: ExecutorService
        get() = Executors.primary

    fun schedule(delay: Time, f: () -> Unit) {
        // The delay is passed on unchanged, and the primary executor's scheduleAfter does the
        // scheduling.
        Executors.primary.scheduleAfter(delay, f)
    }

    fun executePrimary(f: () -> Unit) {
        Executors.primary.execute {
            f()
        }
    }

    val secondaryExecutor: ExecutorService
        get() = Executors.secondary

    fun executeSecondary(f: () -> Unit) {
        secondaryExecutor.execute {
            f()
        }
    }

    fun executeTertiary(f: () -> Unit) {
        Executors.tertiary.execute {
            f()
        }
    }
}

fun executePrimary(f: () -> Unit) = ThreadPools.executePrimary(f)

fun executeTertiary(f: () -> Unit) = ThreadPools.executeTertiary(f)
