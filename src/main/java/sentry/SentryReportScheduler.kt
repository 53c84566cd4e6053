package sentry

import app.work.TaskScheduler
import config.PreferenceStore

/**
 * Schedules the periodic state report while the config enables it, and counts the reports sent.
 */
class SentryReportScheduler(
    val sentryEventPoster: SentryReporter,
    val reportDataCollector: ItemList,
    val config: SentryConfig,
    private val taskScheduler: TaskScheduler,
    storage: PreferenceStore,
) {
    var reportCount: Int by storage.intPreference("sentry_report_count", 0)

    fun initializeSentryReportSchedulerConfig() {
        if (config.isReportEnabled) {
            taskScheduler.schedule(SentryReportTaskSpec(config.reportInterval))
        } else {
            taskScheduler.cancel("tapsell_sentry_report_task")
        }
    }
}
