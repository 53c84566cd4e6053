/*
 * Turns each log entry into one logcat line at the matching priority, with any throwable attached.
 */
package logging

import android.util.Log

/**
 * Writes the SDK's log entries to logcat under the tag "TapsellMediation".
 */
class LogcatHandler : LogHandler {
    override fun handle(entry: Logger.LogEntry) {
        // Tags A and B with message "hi" give "[A] [B] hi"; a null message leaves only the tags,
        // and non-empty data follows after two spaces.
        val text = buildString {
            append(entry.tags.joinToString(" ") { "[${it.value}]" }).append(' ').append(entry.message ?: "")
            if (entry.data.isNotEmpty()) append("  ").append(entry.data)
        }
        val throwable = entry.throwable
        when (entry.level) {
            LogLevel.TRACE -> Log.v(TAG, text, throwable)
            LogLevel.DEBUG -> Log.d(TAG, text, throwable)
            LogLevel.INFO -> Log.i(TAG, text, throwable)
            LogLevel.WARN -> Log.w(TAG, text, throwable)
            LogLevel.ERROR -> Log.e(TAG, text, throwable)
            LogLevel.WTF -> Log.wtf(TAG, text, throwable)
        }
    }

    private companion object {
        const val TAG = "TapsellMediation"
    }
}
