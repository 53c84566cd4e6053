/*
 * After a send succeeds, deletes just the sent reports from the manager's storage, then marks the
 * given attempt complete on the CallbackGate.
 */
package app.report

import app.deviceinfo.CallbackGate
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

internal class RemoveSentReportsAction(
    private val reportManager: ReportManager,
    private val reports: List<Report>,
    private val scheduler: CallbackGate,
    private val attempt: Int
) : () -> Unit {
    override fun invoke() {
        reportManager.reportStorage.removeAll(reports)
        scheduler.markComplete(attempt)
    }
}
