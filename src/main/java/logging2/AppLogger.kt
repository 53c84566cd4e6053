/*
 * Forwards the analytics part's short calls to Logger: log at debug, and error or warn with only a
 * throwable.
 */
package logging2

/**
 * The analytics part's global logger.
 */
object AppLogger : Logger() {
    fun log(tag: String, message: String, vararg data: Pair<String, Any?>) = debug(tag, message, *data)

    fun error(tag: String, throwable: Throwable) = errorOnlyThrowable(tag, throwable)

    fun warn(tag: String, throwable: Throwable) = warnOnlyThrowable(tag, throwable)
}
