package reactive

import app.util.Duration
import config.Executors
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * A hot stream: each published value goes to the subscribers present at that moment.
 */
open class Relay<T> {
    private val subscribers = CopyOnWriteArrayList<(T) -> Unit>()

    fun publish(value: T) {
        subscribers.forEach { it(value) }
    }

    fun emit(value: T) = publish(value)

    fun post(value: T) = publish(value)

    fun record(value: T) = publish(value)

    fun addSubscriber(onNext: (T) -> Unit) {
        subscribers.add(onNext)
    }

    fun filter(predicate: (T) -> Boolean): Relay<T> = Relay<T>().also { out ->
        addSubscriber { if (predicate(it)) out.publish(it) }
    }

    /**
     * Passes on the last value once no other value came for [time], on the primary pool.
     */
    fun debounce(time: Duration): Relay<T> = Relay<T>().also { out ->
        val latest = AtomicLong()
        addSubscriber { value ->
            val id = latest.incrementAndGet()
            Executors.primary.schedule({ if (latest.get() == id) out.publish(value) }, time.toMillis(), TimeUnit.MILLISECONDS)
        }
    }

    /**
     * The first value opens a window of [time]; when it ends, the window's last value is passed
     * on, on the primary pool.
     */
    fun batchByTime(time: Duration): Relay<T> = Relay<T>().also { out ->
        val lock = Any()
        var open = false
        var last: T? = null
        addSubscriber { value ->
            val first = synchronized(lock) { last = value; !open.also { open = true } }
            if (first) Executors.primary.schedule({
                @Suppress("UNCHECKED_CAST")
                out.publish(synchronized(lock) { open = false; last as T })
            }, time.toMillis(), TimeUnit.MILLISECONDS)
        }
    }

    /** Passes on every [count]-th value. */
    fun batchByCount(count: Int): Relay<T> = Relay<T>().also { out ->
        val seen = AtomicLong()
        addSubscriber { if (seen.incrementAndGet() % count.coerceAtLeast(1) == 0L) out.publish(it) }
    }
}

/**
 * A relay of Boolean signals.
 */
class BooleanPublisher : Relay<Boolean>()

fun <T> Relay<T>.subscribe(callback: (T) -> Unit) = addSubscriber(callback)

fun <T> Relay<T>.listen(onEvent: (T) -> Unit) = addSubscriber(onEvent)

fun <T> Relay<T>.subscribeEach(onEach: (T) -> Unit) = addSubscriber(onEach)

fun <T> Relay<T>.observe(todo: (T) -> Unit) = addSubscriber(todo)

/** An error thrown by onEach goes to onError. */
fun <T> Relay<T>.subscribeGuarded(onError: (Throwable) -> Unit, onEach: (T) -> Unit) =
    addSubscriber { value -> runCatching { onEach(value) }.onFailure(onError) }

object FlowSubscriptions {
    fun <T> subscribe(relay: Relay<T>, valueHandler: (T) -> Unit) = relay.addSubscriber(valueHandler)
}
