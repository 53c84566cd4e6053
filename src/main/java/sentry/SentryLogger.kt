package sentry

import logging.LogHandler
import logging.Logger
import logging.Logger2
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports each logged error that carries a throwable, at or above the configured level, as an
 * envelope.
 */
class SentryLogger(private val reporter: SentryReporter, val config: SentryConfig) : LogHandler {
    fun initializeLoggerConfig() {
        Logger2.removeHandler(this)
        if (config.isEnabled) Logger2.addHandler(this)
    }

    override fun handle(entry: Logger.LogEntry) {
        val throwable = entry.throwable ?: return
        if (entry.level < config.logLevel) return
        val data = entry.data + ("Tags" to entry.tags.map { it.value })
        reporter.sendEvent(entry.message, entry.level, data, throwable).enqueue(object : Callback<ResponseBody> {
            // A failed report is not logged as an error, which would be reported again.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) = Unit
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) = Unit
        })
    }
}
