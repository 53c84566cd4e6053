/*
 * After a successful send, logs a debug line counting the sent reports per concrete class, then
 * runs the removal action.
 */
package app.report

import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.MediationTags
import logging.Logger2

internal class ReportSentLogAction(
    private val reports: List<Report>,
    private val onSent: RemoveSentReportsAction
) : () -> Unit {
    override fun invoke() {
        Logger2.logger.debug(
            MediationTags.mediatorTag,
            MediationTags.reportTag,
            "Reports were successfully sent.",
            "Count" to reports.groupBy {
                it::class.simpleName
            }.mapValues { it.value.size }
        )
        onSent.invoke()
    }
}
