/*
 * Ignores the success flag and schedules a FLUSH report event on the manager's task scheduler each
 * time.
 */
package app.report

import ir.tapsell.mediation.report.ReportManager
import reportevents.ReportEventType

class ReportFlushFallbackCallback(private val reportManager: ReportManager) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        reportManager.taskScheduler.schedule(ReportEventType.FLUSH)
    }
}
