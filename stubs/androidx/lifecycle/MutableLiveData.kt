// Stand-in for the AndroidX Lifecycle library's LiveData (androidx.lifecycle), written for this
// project: it has only the members this project calls. It is not Google's code.
package androidx.lifecycle

/** Hears each value of a [MutableLiveData]. */
fun interface Observer<T> {
    fun onChanged(value: T)
}

/**
 * A value that observers follow. Unlike AndroidX's, setting [value] is allowed on any thread: the
 * observers hear it at once, on that thread, in the order they subscribed. An observer added after
 * a value was set hears the current value at once, as in AndroidX.
 */
open class MutableLiveData<T> {
    private val lock = Any()
    private val observers = mutableListOf<Observer<in T>>()
    private var hasValue = false
    private var current: T? = null

    open var value: T?
        get() = synchronized(lock) { current }
        set(value) {
            val heard = synchronized(lock) {
                current = value
                hasValue = true
                observers.toList()
            }
            @Suppress("UNCHECKED_CAST")
            heard.forEach { it.onChanged(value as T) }
        }

    /** Adds [observer] until the end of the process; it hears the current value if one was set. */
    fun observeForever(observer: Observer<in T>) {
        val (set, value) = synchronized(lock) {
            observers.add(observer)
            hasValue to current
        }
        @Suppress("UNCHECKED_CAST")
        if (set) observer.onChanged(value as T)
    }
}
