package logging2

/**
 * Receives every item that a [Logger] delivers.
 */
interface LogHandler {
    fun handle(logItem: Logger.LogItem)
}
