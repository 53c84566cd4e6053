package app.work

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import app.util.Duration
import kotlin.reflect.KClass

/**
 * Describes periodic work: it repeats every [interval], or [defaultInterval] when none is given,
 * and a failed run is retried after [fallbackInterval].
 */
abstract class TaskSpec {
    abstract val workerClass: KClass<out ListenableWorker>
    abstract val taskName: String
    abstract val interval: Duration?
    abstract val defaultInterval: Duration
    open val fallbackInterval: Duration? = null
    open val backoffPolicy: BackoffPolicy? = null
    open val maxAttempts: Int = -1
    open val existingWorkPolicy: ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP
    open val networkType: NetworkType? = null
}
