package e3

import reactive.Relay

/**
 * The billboard's publisher: each published value goes to the subscribers present, and each
 * subscriber takes the values as the type it expects (the ad ids, infos or positions that its
 * queue carries). A subscriber that throws passes the error to its onError, or else has it logged:
 * neither the publisher nor the other subscribers hear it.
 */
open class BooleanPublisher : Relay<Any?>() {
    fun enqueue(value: Any?) = publish(value)

    fun <T> subscribe(onError: ((Throwable) -> Unit)? = null, todo: (T) -> Unit) = addSubscriber { value ->
        @Suppress("UNCHECKED_CAST")
        runCatching { todo(value as T) }.onFailure(onError ?: ::logError)
    }

    fun <T> subscribe(action: (T) -> Unit) = subscribe(null, action)

    fun <T> observe(onError: ((Throwable) -> Unit)? = null, todo: (T) -> Unit) = subscribe(onError, todo)

    fun <T> observe(action: (T) -> Unit) = subscribe(null, action)
}

private fun logError(error: Throwable) =
    logging.Logger2.error(app.billboard.LogCategory.BILLBOARD, "Billboard event subscriber failed", error)
