/*
 * Sends stored reports to the server in batches, one API call per batch. It takes the report
 * manager from the mediator component and succeeds at once when there is nothing stored; otherwise
 * it splits the reports by a configured chunk size. A CallbackGate sized to the batch count is
 * given RetryOnSendResult, which wraps the result listener, so the task outcome is decided through
 * the gate rather than in execute. Each batch gets a success action that removes its sent reports
 * and a failure action tagged with the batch index, both tied to the same gate.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import components.MediatorComponent
import config.ComponentRegistry
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.utils.common.enqueue
import logging.Logger2
import app.mediation.network.ResponseBodyCallback
import app.report.RemoveSentReportsAction
import app.report.ReportSentLogAction
import app.report.RetryOnSendResult
import app.report.ScheduleRetryAction
import app.report.SendFailureHandler
import app.deviceinfo.CallbackGate
import app.util.Clock
import app.work.SendResultListener

internal class ReportPosterTask(
    context: Context,
    workerParameters: WorkerParameters,
) : BasicTapsellTask(
    name = "Report",
    context = context,
    workerParameters = workerParameters,
) {

    override fun execute(result: SendResultListener) {
        with(
            ComponentRegistry.getComponent(MediatorComponent::class.java)
                ?.reportManager
                ?: throw TapsellException("Error trying to retrieve Mediator instance in report task")
        ) {
            val storedReports = reportStorage
            // Handle stored reports
            if (storedReports.isEmpty()) {
                result.success()
                return
            }

            // The chunk size falls back to 5; for example, 12 reports give batches of 5, 5 and 2,
            // so the gate is created with a count of 3.
            val batchSize = config.getInt("mediationReportRequestChunkCount", 5)
            val batches = storedReports.chunked(batchSize)
            // The gate's handler is set before any batch request is enqueued.
            val reportCallGate = CallbackGate(batches.size).apply {
                whenComplete(RetryOnSendResult(result))
            }

            batches.forEachIndexed { index, reports ->
                val successCallback = RemoveSentReportsAction(
                    reportManager = this,
                    reports = reports,
                    scheduler = reportCallGate,
                    attempt = index,
                )
                val failureCallback = ScheduleRetryAction(reportCallGate, index)

                // The log counts the batch's reports per class name and gives the length of the
                // batch serialized to JSON by the request adapter.
                Logger2.logger.debug(
                    tag = MediationTags.mediatorTag,
                    tag2 = MediationTags.reportTag,
                    message = "Sending reports",
                    "Count" to reports.groupBy { it::class.simpleName }.mapValues { it.value.size },
                    "Reports" to reports,
                    "Size" to requestAdapter.value.toJson(reports).length
                )

                // Each time argument comes from its own deviceTimeProvider.get() call.
                val request = networkCourier.api.sendReport(
                    Clock.now(),
                    deviceTimeProvider.get().run {
                        ntpTime
                    },
                    deviceTimeProvider.get().run {
                        this.trustedTime
                    },
                    deviceTimeProvider.get().run {
                        timezone
                    },
                    deviceTimeProvider.get().run {
                        this.autoTimezone
                    },
                    deviceTimeProvider.get().run {
                        this.autoTime
                    },
                    ComponentRegistry.mediationApplicationId,
                    reports
                )

                // ReportSentLogAction gets the batch and uses the removal action as onSent, while
                // any send failure goes through SendFailureHandler to the index-tagged retry
                // action.
                request.enqueue(ResponseBodyCallback(
                    ReportSentLogAction(
                        reports = reports,
                        onSent = successCallback
                    )
                ), SendFailureHandler(failureCallback))
            }
        }
    }
}
