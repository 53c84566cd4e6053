/*
 * Describes the state-report work: SentryReportTask at the given interval, only on a connected
 * network, with exponential backoff.
 */
package sentry

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import app.util.Duration
import app.util.hours
import app.util.minutes
import app.work.TaskSpec
import ir.tapsell.mediation.sentry.tasks.SentryReportTask

/**
 * The periodic state report.
 */
class SentryReportTaskSpec(override val interval: Duration) : TaskSpec() {
    override val workerClass = SentryReportTask::class
    /**
     * SentryReportScheduler cancels by this name, so the two strings must stay equal.
     */
    override val taskName = "tapsell_sentry_report_task"
    override val defaultInterval = hours(12L)
    override val fallbackInterval = minutes(1L)
    override val backoffPolicy = BackoffPolicy.EXPONENTIAL
    override val maxAttempts = 3
    override val networkType = NetworkType.CONNECTED
}
