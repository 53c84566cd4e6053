/*
 * Schedules a FLUSH event on the manager's task scheduler whatever the success flag says.
 */
package app.report

import ir.tapsell.mediation.report.ReportManager
import reportevents.ReportEventType

class ReportFlushCallback(private val reportManager: ReportManager) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        reportManager.taskScheduler.schedule(ReportEventType.FLUSH)
    }
}
