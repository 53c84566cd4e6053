/*
 * Adapts a ReportSentLogAction into a response-body callback that runs the action and ignores the
 * body.
 */
package app.mediation.network

import app.report.ReportSentLogAction
import okhttp3.ResponseBody

internal class ResponseBodyCallback(
    private val callback: ReportSentLogAction
) : (ResponseBody) -> Unit {

    override fun invoke(it: ResponseBody) {
        callback()
    }
}
