/*
 * Turns one web view console message into a log entry tagged WebView and Basis, with a mapped log
 * level and the message's source and line attached, then flushes it.
 */
package app.billboard

import android.webkit.ConsoleMessage
import logging.Logger2
import logging.LogLevel
import logging.Tag

class ConsoleLogAction(private val message: ConsoleMessage) : () -> Unit {
    override fun invoke() {
        Logger2.LogEntry(
            message = this.message.message(),
            tags = setOf(
                Tag.of(LogCategory.WebView),
                Tag.of(LogCategory.Basis),
            ),
            level = when (message.messageLevel()) {
                // TIP maps to TRACE and LOG to INFO; any level not listed here falls back to WARN.
                ConsoleMessage.MessageLevel.TIP -> LogLevel.TRACE
                ConsoleMessage.MessageLevel.LOG -> LogLevel.INFO
                ConsoleMessage.MessageLevel.WARNING -> LogLevel.WARN
                ConsoleMessage.MessageLevel.ERROR -> LogLevel.ERROR
                ConsoleMessage.MessageLevel.DEBUG -> LogLevel.DEBUG
                else -> LogLevel.WARN
            },
            data = mapOf(
                "SourceId" to this.message.sourceId(),
                "LineNumber" to this.message.lineNumber(),
            )
        ).flush()
    }
}
