package logging

/**
 * Receives every entry that a [Logger] dispatches.
 */
interface LogHandler {
    fun handle(entry: Logger.LogEntry)
}
