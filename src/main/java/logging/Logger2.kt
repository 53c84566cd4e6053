package logging

/**
 * The SDK's global logger. Callers reach it as Logger2, Logger2.instance, Logger2.logger or the
 * top-level [logger].
 */
object Logger2 : Logger() {
    @JvmStatic
    val instance: Logger2 get() = this
    val logger: Logger2 get() = this
    val LOGGER: Logger2 get() = this

    init {
        addHandler(LogcatHandler())
    }

    fun log(tag: String, message: String, vararg data: Pair<String, Any?>) = debug(tag, message, *data)

    fun w(tag: String, message: String, vararg data: Pair<String, Any?>) = warn(tag, message, *data)

    fun e(tag: String, message: String, vararg data: Pair<String, Any?>) = error(tag, message, *data)

    fun E(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) =
        error(tag, message, throwable, *data)

    fun logException(tag: String, throwable: Throwable) = error(tag, throwable.message ?: "", throwable)
}

val logger: Logger2 get() = Logger2

/** The global logger under the name the analytics part uses. */
typealias Logging = Logger2
