// Stand-in for the AndroidX WorkManager library (androidx.work), written for this project: it has
// only the members this project calls. It is not Google's code.
package androidx.work

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID

/**
 * Base of every worker. [WorkManager] makes one instance per attempt through the public
 * (Context, WorkerParameters) constructor, calls [startWork] on one of its threads and reads the
 * returned future's [Result]. A future that fails, or a startWork that throws, counts as
 * [Result.failure].
 */
abstract class ListenableWorker(appContext: Context, workerParams: WorkerParameters) {
    private val parameters = workerParams

    val applicationContext: Context = appContext

    val id: UUID get() = parameters.id

    val inputData: Data get() = parameters.inputData

    val tags: Set<String> get() = parameters.tags

    val runAttemptCount: Int get() = parameters.runAttemptCount

    @Volatile
    private var stopped = false

    /** True once the work was cancelled while this worker ran; its result is then ignored. */
    val isStopped: Boolean get() = stopped

    abstract fun startWork(): ListenableFuture<Result>

    /** Called once when the work is cancelled while this worker runs. */
    open fun onStopped() {}

    internal fun stop() {
        if (stopped) return
        stopped = true
        onStopped()
    }

    /** The outcome of one attempt. */
    abstract class Result internal constructor() {
        class Success internal constructor() : Result()
        class Retry internal constructor() : Result()
        class Failure internal constructor() : Result()

        override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = javaClass.simpleName

        companion object {
            /** The work is done. Periodic work waits for its next period. */
            @JvmStatic
            fun success(): Result = Success()

            /** Run again after the request's backoff delay, with runAttemptCount + 1. */
            @JvmStatic
            fun retry(): Result = Retry()

            /** The work failed and is not retried. Periodic work waits for its next period. */
            @JvmStatic
            fun failure(): Result = Failure()
        }
    }
}
