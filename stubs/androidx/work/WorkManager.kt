// Stand-in for the AndroidX WorkManager library (androidx.work), written for this project: it has
// only the members this project calls. It is not Google's code.
package androidx.work

import android.content.Context
import java.lang.reflect.InvocationTargetException
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Runs workers in this process, with nothing persisted: work lives until it ends, is cancelled,
 * or [resetForTests] runs. Each attempt gets a new worker instance, made by reflection through
 * its (Context, WorkerParameters) constructor and started on a daemon thread of a
 * ScheduledThreadPoolExecutor once its delay (initial, backoff or period) is over. Constraints are
 * treated as met. All calls take effect before they return.
 */
class WorkManager private constructor(context: Context) {
    private val appContext: Context =
        try { context.applicationContext } catch (e: RuntimeException) { null } ?: context

    private val executor = ScheduledThreadPoolExecutor(
        THREADS,
        ThreadFactory { Thread(it, "WorkManager-stub-${threadCount.incrementAndGet()}").apply { isDaemon = true } },
    ).apply { removeOnCancelPolicy = true }

    private val lock = ReentrantLock()
    private val changed = lock.newCondition()
    private val afterUnlock = ArrayList<() -> Unit>()
    private var shutDown = false

    /** Unfinished work, by id. */
    private val live = LinkedHashMap<UUID, WorkItem>()

    /** Work by unique name: the unfinished items plus the last one enqueued under that name. */
    private val unique = HashMap<String, MutableList<WorkItem>>()

    /** Enqueues one-time or periodic work that has no unique name. */
    fun enqueue(request: WorkRequest): Operation {
        locked { start(WorkItem(request)) }
        return DoneOperation
    }

    /** Prepares one-time work under a unique name; it is enqueued by [WorkContinuation.enqueue]. */
    fun beginUniqueWork(
        uniqueWorkName: String,
        existingWorkPolicy: ExistingWorkPolicy,
        work: OneTimeWorkRequest,
    ): WorkContinuation = WorkContinuation { enqueueUnique(uniqueWorkName, existingWorkPolicy, work) }

    fun enqueueUniquePeriodicWork(
        uniqueWorkName: String,
        existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy,
        request: PeriodicWorkRequest,
    ): Operation {
        locked {
            if (shutDown) return DoneOperation
            val existing = uniqueList(uniqueWorkName)
            val unfinished = existing.filter { !it.state.finished }
            when (existingPeriodicWorkPolicy) {
                ExistingPeriodicWorkPolicy.KEEP -> if (unfinished.isNotEmpty()) return DoneOperation
                ExistingPeriodicWorkPolicy.REPLACE -> unfinished.forEach { end(it, State.CANCELLED) }
            }
            val item = WorkItem(request)
            existing.retainAll { !it.state.finished }
            existing.add(item)
            start(item)
        }
        return DoneOperation
    }

    /** Cancels all unfinished work under the name, stopping running workers. Unknown names are ignored. */
    fun cancelUniqueWork(uniqueWorkName: String): Operation {
        locked { unique[uniqueWorkName]?.filter { !it.state.finished }?.forEach { end(it, State.CANCELLED) } }
        return DoneOperation
    }

    private fun enqueueUnique(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest) = locked {
        if (shutDown) return@locked
        val existing = uniqueList(name)
        val unfinished = existing.filter { !it.state.finished }
        val item = WorkItem(request)
        var prerequisite: WorkItem? = null
        when (policy) {
            ExistingWorkPolicy.KEEP -> if (unfinished.isNotEmpty()) return@locked
            ExistingWorkPolicy.REPLACE -> unfinished.forEach { end(it, State.CANCELLED) }
            ExistingWorkPolicy.APPEND_OR_REPLACE -> prerequisite = unfinished.lastOrNull()
            ExistingWorkPolicy.APPEND -> prerequisite = unfinished.lastOrNull() ?: existing.lastOrNull()
        }
        existing.retainAll { !it.state.finished }
        existing.add(item)
        when (prerequisite?.state) {
            null, State.SUCCEEDED -> start(item)
            State.FAILED, State.CANCELLED -> {
                live[item.id] = item
                end(item, prerequisite.state)
            }
            else -> {
                item.state = State.BLOCKED
                live[item.id] = item
                prerequisite.dependents.add(item)
                changed.signalAll()
            }
        }
    }

    private fun uniqueList(name: String) = unique.getOrPut(name) { ArrayList() }

    // ---- running work; every function below that takes no lock itself is called with it held ----

    private fun start(item: WorkItem) {
        if (shutDown) return
        live[item.id] = item
        schedule(item, item.request.initialDelayMillis)
    }

    private fun schedule(item: WorkItem, delayMillis: Long) {
        item.state = State.ENQUEUED
        changed.signalAll()
        if (shutDown) return
        item.timer = executor.schedule({ runAttempt(item) }, delayMillis, TimeUnit.MILLISECONDS)
    }

    private fun runAttempt(item: WorkItem) {
        val params = locked {
            if (item.state != State.ENQUEUED || shutDown) return
            item.state = State.RUNNING
            item.timer = null
            item.runToken++
            if (item.attempts == 0) item.periodStart = System.currentTimeMillis()
            changed.signalAll()
            WorkerParameters(item.id, item.request.inputData, item.request.tags, item.attempts)
        }
        val token = item.runToken // only this thread changes it while the item is RUNNING
        val request = item.request
        val worker: ListenableWorker
        val future = try {
            val constructor = request.workerClass.getDeclaredConstructor(
                Context::class.java, WorkerParameters::class.java
            ).apply { isAccessible = true }
            worker = constructor.newInstance(appContext, params)
            worker.startWork()
        } catch (t: Throwable) {
            val cause = (t as? InvocationTargetException)?.targetException ?: t
            log.log(Level.WARNING, "Could not start worker ${request.workerClass.name}", cause)
            attemptEnded(item, token, ListenableWorker.Result.failure())
            return
        }
        locked {
            if (item.runToken != token || item.state != State.RUNNING) {
                // Cancelled while the worker was being made or started.
                afterUnlock.add { worker.stop(); future.cancel(true) }
                return
            }
            item.worker = worker
            item.future = future
        }
        future.addListener({ attemptEnded(item, token, resultOf(request, future)) }, Executor { it.run() })
    }

    private fun resultOf(request: WorkRequest, future: java.util.concurrent.Future<ListenableWorker.Result>) =
        try {
            future.get() ?: ListenableWorker.Result.failure()
        } catch (e: ExecutionException) {
            log.log(Level.WARNING, "Worker ${request.workerClass.name} failed", e.cause)
            ListenableWorker.Result.failure()
        } catch (e: Exception) { // cancelled or interrupted
            ListenableWorker.Result.failure()
        }

    private fun attemptEnded(item: WorkItem, token: Int, result: ListenableWorker.Result) = locked {
        if (item.runToken != token || item.state != State.RUNNING) return@locked
        item.worker = null
        item.future = null
        val request = item.request
        when {
            result is ListenableWorker.Result.Retry -> {
                item.attempts++
                item.busy = true
                schedule(item, backoffMillis(request, item.attempts))
            }
            request is PeriodicWorkRequest -> {
                item.attempts = 0
                item.busy = false
                val next = item.periodStart + request.intervalMillis - System.currentTimeMillis()
                schedule(item, next.coerceAtLeast(0))
            }
            else -> end(item, if (result is ListenableWorker.Result.Success) State.SUCCEEDED else State.FAILED)
        }
    }

    /** Finishes the item with [state]; its dependents start (on success) or end the same way. */
    private fun end(item: WorkItem, state: State) {
        if (item.state.finished) return
        item.state = state
        live.remove(item.id)
        item.timer?.cancel(false)
        item.timer = null
        val worker = item.worker
        val future = item.future
        item.worker = null
        item.future = null
        if (worker != null) afterUnlock.add { worker.stop(); future?.cancel(true) }
        val dependents = ArrayList(item.dependents)
        item.dependents.clear()
        for (dependent in dependents) {
            if (dependent.state != State.BLOCKED) continue
            if (state == State.SUCCEEDED) start(dependent) else end(dependent, state)
        }
        changed.signalAll()
    }

    private fun isIdle() = live.values.none { it.busy || it.state == State.RUNNING }

    private fun shutdown() {
        locked {
            shutDown = true
            ArrayList(live.values).forEach { end(it, State.CANCELLED) }
            unique.clear()
        }
        executor.shutdownNow()
    }

    private inline fun <T> locked(block: () -> T): T {
        lock.lock()
        var actions: List<() -> Unit> = emptyList()
        try {
            return block()
        } finally {
            if (lock.holdCount == 1 && afterUnlock.isNotEmpty()) {
                actions = ArrayList(afterUnlock)
                afterUnlock.clear()
            }
            lock.unlock()
            for (action in actions) {
                try {
                    action()
                } catch (t: Throwable) {
                    log.log(Level.WARNING, "Stopping a worker failed", t)
                }
            }
        }
    }

    private enum class State {
        ENQUEUED, BLOCKED, RUNNING, SUCCEEDED, FAILED, CANCELLED;

        val finished: Boolean get() = this == SUCCEEDED || this == FAILED || this == CANCELLED
    }

    private class WorkItem(val request: WorkRequest) {
        val id: UUID = request.id
        var state = State.ENQUEUED

        /** runAttemptCount of the next or current attempt. */
        var attempts = 0

        /** Counts for [awaitIdle]; false only for periodic work waiting for its next period. */
        var busy = true
        var periodStart = 0L
        var runToken = 0
        var timer: ScheduledFuture<*>? = null
        var worker: ListenableWorker? = null
        var future: java.util.concurrent.Future<*>? = null
        val dependents = ArrayList<WorkItem>()
    }

    companion object {
        private const val THREADS = 4
        private const val MAX_BACKOFF_MILLIS = 5 * 60 * 60 * 1000L
        private val log: Logger = Logger.getLogger(WorkManager::class.java.name)
        private val threadCount = AtomicInteger()
        private val instanceLock = Any()

        @Volatile
        private var instance: WorkManager? = null

        /**
         * The process-wide instance, made on the first call (no initialize step is needed, so
         * this never throws). Later calls ignore [context].
         */
        @JvmStatic
        fun getInstance(context: Context): WorkManager =
            instance ?: synchronized(instanceLock) { instance ?: WorkManager(context).also { instance = it } }

        /**
         * Test helper: waits until no work is queued or running, at most [timeoutMillis] ms.
         * Busy means a worker is running, or one-time work is not yet finished (waiting for its
         * initial delay, a retry's backoff, or the work it was appended to), or periodic work
         * has not yet ended its current period (its first run or a retry is pending); periodic
         * work waiting only for its next period counts as idle. Work that the code under test
         * has not yet handed to [WorkManager] (for example still queued on its own executor) is
         * not seen. Returns true when idle (at once if no instance exists), false on timeout.
         */
        @JvmStatic
        fun awaitIdle(timeoutMillis: Long): Boolean {
            val manager = instance ?: return true
            var remaining = TimeUnit.MILLISECONDS.toNanos(timeoutMillis)
            manager.lock.lock()
            try {
                while (!manager.isIdle()) {
                    if (remaining <= 0L) return false
                    remaining = manager.changed.awaitNanos(remaining)
                }
                return true
            } finally {
                manager.lock.unlock()
            }
        }

        /**
         * Test helper: cancels all work of the current instance (stopping running workers, whose
         * results are then ignored, without waiting for them), shuts its threads down and forgets
         * it, so the next [getInstance] makes a fresh instance with no work and no unique names.
         * Calls on an instance obtained before the reset do nothing. Safe to call at any time.
         */
        @JvmStatic
        fun resetForTests() {
            val old = synchronized(instanceLock) { instance.also { instance = null } } ?: return
            old.shutdown()
        }

        private fun backoffMillis(request: WorkRequest, attempt: Int): Long {
            val base = request.backoffDelayMillis.toDouble()
            val delay = when (request.backoffPolicy) {
                BackoffPolicy.LINEAR -> base * attempt
                BackoffPolicy.EXPONENTIAL -> base * Math.pow(2.0, (attempt - 1).toDouble())
            }
            return delay.coerceAtMost(MAX_BACKOFF_MILLIS.toDouble()).toLong()
        }
    }
}
