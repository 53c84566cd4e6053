// Stand-in for the AndroidX concurrent-futures library (androidx.concurrent.futures), written for
// this project: it has only the members this project calls. It is not Google's code.
package androidx.concurrent.futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Turns a callback-style API into a [ListenableFuture]: [getFuture] hands a [Completer] to the
 * resolver, and the future completes once the completer is set, failed or cancelled.
 */
object CallbackToFutureAdapter {

    /** Receives the completer; the value it returns is only a debugging tag and is ignored. */
    fun interface Resolver<T> {
        @Throws(Exception::class)
        fun attachCompleter(completer: Completer<T>): Any?
    }

    /**
     * Calls [callback] at once on the calling thread. An exception it throws fails the future
     * with that exception.
     */
    @JvmStatic
    fun <T> getFuture(callback: Resolver<T>): ListenableFuture<T> {
        val future = SettableFuture<T>()
        val completer = Completer(future)
        try {
            callback.attachCompleter(completer)
        } catch (e: Exception) {
            completer.setException(e)
        }
        return future
    }

    /**
     * Completes the future of [getFuture]. Only the first of [set], [setException] and
     * [setCancelled] (or a cancel of the future itself) takes effect; each returns whether it did.
     */
    class Completer<T> internal constructor(private val future: SettableFuture<T>) {
        fun set(value: T): Boolean = future.complete(SettableFuture.VALUE, value, null)

        fun setException(t: Throwable): Boolean = future.complete(SettableFuture.FAILED, null, t)

        fun setCancelled(): Boolean = future.cancel(false)
    }

    internal class SettableFuture<T> : ListenableFuture<T> {
        private val lock = Any()
        private val done = CountDownLatch(1)
        private var state = PENDING
        private var value: T? = null
        private var failure: Throwable? = null
        private val listeners = ArrayList<Pair<Runnable, Executor>>()

        fun complete(newState: Int, newValue: T?, newFailure: Throwable?): Boolean {
            val toRun: List<Pair<Runnable, Executor>>
            synchronized(lock) {
                if (state != PENDING) return false
                state = newState
                value = newValue
                failure = newFailure
                toRun = ArrayList(listeners)
                listeners.clear()
            }
            done.countDown()
            toRun.forEach { (listener, executor) -> runListener(listener, executor) }
            return true
        }

        override fun addListener(listener: Runnable, executor: Executor) {
            synchronized(lock) {
                if (state == PENDING) {
                    listeners.add(listener to executor)
                    return
                }
            }
            runListener(listener, executor)
        }

        override fun cancel(mayInterruptIfRunning: Boolean): Boolean =
            complete(CANCELLED, null, null)

        override fun isCancelled(): Boolean = synchronized(lock) { state == CANCELLED }

        override fun isDone(): Boolean = synchronized(lock) { state != PENDING }

        override fun get(): T {
            done.await()
            return report()
        }

        override fun get(timeout: Long, unit: TimeUnit): T {
            if (!done.await(timeout, unit)) throw TimeoutException("Future not done after $timeout $unit")
            return report()
        }

        @Suppress("UNCHECKED_CAST")
        private fun report(): T = synchronized(lock) {
            when (state) {
                VALUE -> value as T
                FAILED -> throw ExecutionException(failure)
                else -> throw CancellationException("Future was cancelled")
            }
        }

        private fun runListener(listener: Runnable, executor: Executor) {
            try {
                executor.execute(listener)
            } catch (e: RuntimeException) {
                // Like Guava: a listener that cannot be run must not break the completing thread.
                System.err.println("CallbackToFutureAdapter: listener $listener failed: $e")
            }
        }

        override fun toString(): String = "CallbackToFutureAdapter.SettableFuture[" +
            when (synchronized(lock) { state }) {
                PENDING -> "pending"; VALUE -> "value=$value"; FAILED -> "failure=$failure"
                else -> "cancelled"
            } + "]"

        companion object {
            const val PENDING = 0
            const val VALUE = 1
            const val FAILED = 2
            const val CANCELLED = 3
        }
    }
}
