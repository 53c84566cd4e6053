/*
 * After callback reports are sent, logs how many were in the batch, then runs the given follow-up
 * callback.
 */
package app.billboard

import logging.Logger2

class ReportSentCallback(
    private val reports: List<ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport>,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Logger2.info(
            LogCategory.tag,
            LogCategory.reports,
            "Callback reports were successfully sent.",
            "Count" to reports.size
        )
        callback.invoke()
    }
}
