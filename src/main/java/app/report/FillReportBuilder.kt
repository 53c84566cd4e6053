/*
 * Turns a finished RequestResult into a Report.Fill and adds it to the ReportManager, taking
 * request identity and privacy settings from the result's staticInfo and device time from the
 * manager's provider.
 */
package app.report

import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.report.Report
import ad.request.state.RequestResult

internal class FillReportBuilder(private val reportManager: ReportManager) : (RequestResult) -> Unit {

    override fun invoke(result: RequestResult) {
        with(result.staticInfo) {
            // Only the filled flag picks the status, true giving FILLED and false FAILURE; device
            // time is read when this runs.
            reportManager.addReport(
                Report.Fill(
                    requestId,
                    zoneId,
                    configId,
                    connectionType,
                    result.filledNetwork,
                    result.filledSubNetwork,
                    result.responseLatency,
                    waterfallId,
                    result.waterfallResult,
                    if (result.filled) FillStatus.FILLED else FillStatus.FAILURE,
                    reportManager.deviceTimeProvider.getDeviceTimeInfo(),
                    privacySettings
                )
            )
        }
    }
}
