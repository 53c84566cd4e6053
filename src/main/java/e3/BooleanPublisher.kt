package e3

import reactive.Relay

/**
 * The billboard's publisher: each published value goes to the subscribers present, and each
 * subscriber takes the values as the type it expects (the ad ids, infos or positions that its
 * queue carries). A subscriber that throws passes the error to its onError, when it has one.
 */
open class BooleanPublisher : Relay<Any?>() {
    fun enqueue(value: Any?) = publish(value)

    fun <T> subscribe(onError: ((Throwable) -> Unit)? = null, todo: (T) -> Unit) = addSubscriber { value ->
        @Suppress("UNCHECKED_CAST")
        if (onError == null) todo(value as T) else runCatching { todo(value as T) }.onFailure(onError)
    }

    fun <T> subscribe(action: (T) -> Unit) = subscribe(null, action)

    fun <T> observe(onError: ((Throwable) -> Unit)? = null, todo: (T) -> Unit) = subscribe(onError, todo)

    fun <T> observe(action: (T) -> Unit) = subscribe(null, action)
}
