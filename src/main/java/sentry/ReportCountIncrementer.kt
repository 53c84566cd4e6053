package sentry

import app.work.SendResultListener

/**
 * Counts a sent state report and ends the task as a success.
 */
class ReportCountIncrementer(
    private val scheduler: SentryReportScheduler,
    private val result: SendResultListener,
) : () -> Unit {
    override fun invoke() {
        scheduler.reportCount += 1
        result.success()
    }
}
