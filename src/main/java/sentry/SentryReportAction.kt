package sentry

/**
 * Schedules or cancels the state report again after a config update.
 */
class SentryReportAction(private val scheduler: SentryReportScheduler) : () -> Unit {
    override fun invoke() = scheduler.initializeSentryReportSchedulerConfig()
}
