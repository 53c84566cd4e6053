package app.work

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import app.util.Duration
import kotlin.reflect.KClass

/**
 * Describes one-time work: the worker that runs it, the unique name it runs under and its retries.
 */
abstract class TaskOptions {
    abstract fun taskName(): String
    abstract fun workerClass(): KClass<out ListenableWorker>
    open fun existingWorkPolicy(): ExistingWorkPolicy? = null
    open fun requiredNetworkType(): NetworkType? = null
    open fun backoffPolicy(): BackoffPolicy? = null
    open fun backoffDelay(): Duration? = null
    /** -1 means no limit. */
    open fun maxAttempts(): Int = -1
    /** Values the worker reads from its inputData. */
    open fun inputData(): Map<String, Any?> = emptyMap()
}
