/*
 * A minimal push stream. withInterval, take and filter set options on the observable itself;
 * subscribe copies them into a new Subscriber, and subscribeActual then resets them, so the
 * options apply only to the next subscribe call. dispatch pushes a value to every registered
 * subscriber.
 */
package reactive

import app.util.Duration
import timing.IntervalScheduler

abstract class Observable {

    private val observers: MutableList<Subscriber> = mutableListOf()

    private var filters = mutableListOf<Checker>()

    private var scheduler: IntervalScheduler? = null

    private var limit: Int = 1

    fun withInterval(interval: Duration): Observable {
        scheduler = IntervalScheduler(interval)
        return this
    }

    fun take(limit: Int): Observable {
        this.limit = limit
        return this
    }

    fun filter(checker: (Any?) -> Boolean): Observable {
        filters.add(Checker(checker))
        return this
    }

    fun dispatch(t: Any?) {
        // If one subscriber's handling throws, the exception goes to that subscriber's onError and
        // the loop continues with the others.
        observers.forEach { subscriber ->
            runCatching { subscriber.onNext(t) }.onFailure { subscriber.onError(it) }
        }
    }

    fun subscribe(
        onSubscribe: (() -> Unit)? = null,
        onError: (Throwable) -> Unit,
        onNext: (Any?) -> Unit
    ) {
        // Captures the current filter list, scheduler and limit at the moment of subscribing.
        Subscriber(Executor(onSubscribe, onNext, onError), filters, scheduler, limit)
            .also { subscriber ->
                subscribeActual(subscriber)
            }
    }

    open fun subscribeActual(observer: Subscriber) {
        // A new list is needed here because the Subscriber keeps a reference to the old one, and
        // clearing that list would strip its filters.
        filters = mutableListOf()
        scheduler = null
        limit = 1
        observers.add(observer)
        try {
            // If the onSubscribe callback throws, the error goes to the subscriber's onError and
            // the subscriber stays registered.
            observer.run()
        } catch (e: Throwable) {
            observer.onError(e)
        }
    }

}
