// Stand-in for the AndroidX WorkManager library (androidx.work), written for this project: it has
// only the members this project calls. It is not Google's code.
package androidx.work

import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/** A request to run a worker class once or periodically. Built by a [Builder]. */
abstract class WorkRequest internal constructor(builder: Builder<*, *>, val id: UUID) {
    internal val workerClass: Class<out ListenableWorker> = builder.workerClass
    internal val inputData: Data = builder.inputData
    internal val constraints: Constraints = builder.constraints
    internal val initialDelayMillis: Long = builder.initialDelayMillis
    internal val backoffPolicy: BackoffPolicy = builder.backoffPolicy
    internal val backoffDelayMillis: Long = builder.backoffDelayMillis

    /** The tags added with [Builder.addTag], plus the worker's class name. */
    val tags: Set<String> = java.util.Collections.unmodifiableSet(LinkedHashSet(builder.tags))

    override fun toString(): String = "${javaClass.simpleName}{${workerClass.name}, id=$id}"

    /**
     * Each [build] gives a request with a new id, so one builder can make many requests. The
     * defaults are: no input, no constraints, no initial delay, EXPONENTIAL backoff from 30 s.
     */
    abstract class Builder<B : Builder<B, W>, W : WorkRequest> internal constructor(
        internal val workerClass: Class<out ListenableWorker>,
    ) {
        internal var inputData: Data = Data.EMPTY
        internal var constraints: Constraints = Constraints.NONE
        internal var initialDelayMillis = 0L
        internal var backoffPolicy = BackoffPolicy.EXPONENTIAL
        internal var backoffDelayMillis = DEFAULT_BACKOFF_DELAY_MILLIS
        internal val tags = LinkedHashSet<String>().apply { add(workerClass.name) }

        fun setInputData(inputData: Data): B = self { this.inputData = inputData }

        fun addTag(tag: String): B = self { tags.add(tag) }

        /** Accepted and kept; treated as always met. */
        fun setConstraints(constraints: Constraints): B = self { this.constraints = constraints }

        /** Delay before the first run (for periodic work, before the first period). */
        fun setInitialDelay(duration: Long, timeUnit: TimeUnit): B =
            self { initialDelayMillis = timeUnit.toMillis(duration).coerceAtLeast(0) }

        /**
         * Delay before a run that follows [ListenableWorker.Result.retry]; see [BackoffPolicy].
         * Unlike AndroidX, a base delay under 10 s is kept as given, so tests can retry fast.
         */
        fun setBackoffCriteria(backoffPolicy: BackoffPolicy, backoffDelay: Long, timeUnit: TimeUnit): B =
            self {
                this.backoffPolicy = backoffPolicy
                backoffDelayMillis = timeUnit.toMillis(backoffDelay).coerceAtLeast(0)
            }

        fun build(): W = buildWith(UUID.randomUUID())

        internal abstract fun buildWith(id: UUID): W

        @Suppress("UNCHECKED_CAST")
        private inline fun self(change: () -> Unit): B {
            change()
            return this as B
        }
    }

    companion object {
        /** The backoff delay of a request that does not call setBackoffCriteria: 30 s. */
        const val DEFAULT_BACKOFF_DELAY_MILLIS: Long = 30_000L
    }
}

/** Work that runs until it succeeds or fails once (retrying on [ListenableWorker.Result.retry]). */
class OneTimeWorkRequest private constructor(builder: Builder, id: UUID) : WorkRequest(builder, id) {

    class Builder(workerClass: Class<out ListenableWorker>) :
        WorkRequest.Builder<Builder, OneTimeWorkRequest>(workerClass) {

        constructor(workerClass: KClass<out ListenableWorker>) : this(workerClass.java)

        override fun buildWith(id: UUID): OneTimeWorkRequest = OneTimeWorkRequest(this, id)
    }
}

/**
 * Work that runs once every interval until cancelled. A success or failure ends the period; a
 * retry runs it again after the backoff delay within the same period. Unlike AndroidX, intervals
 * under 15 minutes are kept as given, so tests can see repeats.
 */
class PeriodicWorkRequest private constructor(builder: Builder, id: UUID) : WorkRequest(builder, id) {
    internal val intervalMillis: Long = builder.intervalMillis

    class Builder(
        workerClass: Class<out ListenableWorker>,
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit,
    ) : WorkRequest.Builder<Builder, PeriodicWorkRequest>(workerClass) {
        internal val intervalMillis: Long = repeatIntervalTimeUnit.toMillis(repeatInterval).coerceAtLeast(1)

        constructor(
            workerClass: KClass<out ListenableWorker>,
            repeatInterval: Long,
            repeatIntervalTimeUnit: TimeUnit,
        ) : this(workerClass.java, repeatInterval, repeatIntervalTimeUnit)

        override fun buildWith(id: UUID): PeriodicWorkRequest = PeriodicWorkRequest(this, id)
    }
}
