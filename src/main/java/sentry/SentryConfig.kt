package sentry

import config.SdkConfig
import logging.LogLevel

/**
 * The error-report settings, read from the SDK config; [updateListeners] run after each config
 * update. The envelope URL is the config's "sentryEnvelopeUrl", else the host application's
 * manifest meta-data [ENVELOPE_URL_KEY].
 */
class SentryConfig(private val sdkConfig: SdkConfig) {
    val updateListeners = mutableListOf<() -> Unit>()

    init {
        sdkConfig.addUpdateListener { updateListeners.forEach { it() } }
    }

    val envelopeUrl: String get() = sdkConfig.getString("sentryEnvelopeUrl", defaultEnvelopeUrl)

    val dsn: String get() = sdkConfig.getString("sentryDsn", "")

    val isEnabled: Boolean get() = sdkConfig.getBoolean("sentryEnabled", true)

    /** Entries at this level or above that carry a throwable are reported. */
    val logLevel: LogLevel
        get() = LogLevel.entries.firstOrNull { it.name == sdkConfig.getString("sentryLogLevel", "") } ?: LogLevel.ERROR

    val isReportEnabled: Boolean get() = sdkConfig.getBoolean("sentryReportEnabled", true)

    val reportInterval get() = sdkConfig.getDuration("sentryReportInterval", app.util.hours(12L))

    companion object {
        const val ENVELOPE_URL_KEY = "ir.tapsell.mediation.SENTRY_ENVELOPE_URL"
        var defaultEnvelopeUrl: String = ""
    }
}
