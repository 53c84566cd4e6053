package sentry

/**
 * Applies the error-report settings again after a config update.
 */
class LoggerConfigAction(private val logger: SentryLogger) : () -> Unit {
    override fun invoke() = logger.initializeLoggerConfig()
}
