/*
 * Builds a Report.Refill from a RefillInfo and adds it to the ReportManager. The status comes from
 * the filled flag, the config id from the manager's config through CoreHelper, and the reported
 * latency is the summed latency of the network responses.
 */
package app.report

import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.core.CoreHelper
import ad.request.state.RefillInfo
import app.util.Clock

internal class RefillReportBuilder(private val reportManager: ReportManager) : (RefillInfo) -> Unit {

    override fun invoke(info: RefillInfo) {
        with(info) {
            val status = if (filled) {
                FillStatus.FILLED
            } else {
                FillStatus.FAILURE
            }
            // Total latency of all network responses, missing latencies count as zero
            val allLatency = response.sumOf {
                it.latency?.toMillis() ?: 0L
            }
            // Responses of 120 ms, none and 80 ms sum to 200, passed through Clock.millis; an
            // empty response list gives 0.
            reportManager.addReport(
                Report.Refill(
                    requestId,
                    zoneId,
                    CoreHelper.getConfigId(reportManager.config),
                    connectionType,
                    filledNetwork,
                    filledSubNetwork,
                    Clock.millis(allLatency),
                    response,
                    status,
                    reportManager.deviceTimeProvider.getDeviceTimeInfo()
                )
            )
        }
    }
}
