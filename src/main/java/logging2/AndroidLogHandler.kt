/*
 * Writes each log item it receives to the Android system log, choosing the Log method from the
 * item's effective level and building the tag and message from the handler's settings; register()
 * adds one such handler to AppLogger, configured by DebugSettings.isDebug().
 */
package logging2

import android.util.Log
import ir.dorravo.internal.DebugSettings

class AndroidLogHandler(private val logTag: String,
                        private val minLevel: LogLevel?,
                        private val verbose: Boolean,
                        private val appendTags: Boolean) : LogHandler {

    override fun handle(logItem: Logger.LogItem) {
        // A null minLevel turns this handler off for every item.
        val minLevel = this.minLevel ?: return
        // When an item's fallbackLevel is set, it replaces the item's own level for both the
        // threshold check and the choice of Log method.
        val logLevel = logItem.fallbackLevel ?: (logItem.level)

        if (minLevel <= logLevel) {
            val tag = if (appendTags) {
                "$logTag ${logItem.tags.joinToString(" , ")}"
            } else {
                logTag
            }.take(23)
            val message = logItem.message
            val throwable = logItem.throwable
            // Data is appended after two spaces in the map's string form, so message "sent" with
            // data {id=5} becomes "sent  {id=5}".
            val finalMsg = if (logItem.isIncludeData || verbose) { "$message  ${logItem.data}" } else message
            if (throwable == null) {
                // Levels other than these are not written.
                when (logLevel) {
                    LogLevel.TRACE -> Log.v(tag, finalMsg ?: "")
                    LogLevel.DEBUG -> Log.d(tag, finalMsg ?: "")
                    LogLevel.INFO -> Log.i(tag, finalMsg ?: "")
                    LogLevel.WARN -> Log.w(tag, finalMsg ?: "")
                    LogLevel.ERROR -> Log.e(tag, finalMsg ?: "")
                    LogLevel.WTF -> Log.wtf(tag, finalMsg ?: "")
                    else -> { }
                }
            } else {
                when (logLevel) {
                    LogLevel.TRACE -> Log.v(tag, finalMsg, throwable)
                    LogLevel.DEBUG -> Log.d(tag, finalMsg, throwable)
                    LogLevel.INFO -> Log.i(tag, finalMsg, throwable)
                    LogLevel.WARN -> Log.w(tag, finalMsg, throwable)
                    LogLevel.ERROR -> Log.e(tag, finalMsg, throwable)
                    LogLevel.WTF -> {
                        // A WTF with a throwable and no message uses the Log.wtf overload that
                        // takes only the throwable.
                        if (finalMsg == null) {
                            Log.wtf(tag, throwable)
                        } else {
                            Log.wtf(tag, finalMsg, throwable)
                        }
                    }
                    else -> { }
                }
            }
        }
    }

    companion object {
        private val defaultLevel = LogLevel.INFO
        /**
         * In debug builds the handler logs from TRACE up, puts tags in the tag and data in every
         * message; otherwise it logs from INFO up with the bare tag, and adds data only for items
         * marked withData.
         */
        fun register() {
            AppLogger.addHandler(AndroidLogHandler(logTag = "Metrix",
                    minLevel = if (DebugSettings.isDebug()) {
                        LogLevel.TRACE
                    } else {
                        defaultLevel
                    },
                    verbose = DebugSettings.isDebug(),
                    appendTags = DebugSettings.isDebug()))
        }
    }
}
