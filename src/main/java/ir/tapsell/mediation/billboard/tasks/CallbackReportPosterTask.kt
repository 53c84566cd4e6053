/*
 * Background task that uploads stored callback reports in chunks and answers its result listener
 * through a gate. Empty storage succeeds at once. Otherwise the reports are split by a configured
 * chunk size, and a CallbackGate is sized to the chunk count and given a completion callback that
 * wraps the listener. Each chunk is logged and its request enqueued with a response handler and an
 * error handler. Both of these wrap callbacks built from the gate and that chunk's index.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import billboard.BillboardComponent
import app.billboard.BillboardSingleton
import billboard.CompletionCallback
import app.billboard.LogCategory
import app.billboard.IndexedCallback as ReportFailureCallback
import billboard.ReportsRemoveAction as ReportSentCallback
import billboard.ReportsErrorHandler
import billboard.ReportsResponseHandler
import app.billboard.ResponseBodyActionLambda
import config.ComponentRegistry
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.utils.common.ApiCallUtils
import logging.Logger2 as Logger
import app.deviceinfo.CallbackGate
import app.work.SendResultListener

internal class CallbackReportPosterTask(
    context: Context,
    workerParameters: WorkerParameters
) : BasicTapsellTask("BillboardCallbackReporter", context, workerParameters) {

    override fun execute(result: SendResultListener) {
        ComponentRegistry.getComponent(BillboardComponent::class.java) ?: throw TapsellException("Error trying to retrieve billboard instance in callback reporter task")
        val reporter = BillboardSingleton.instance
        if (reporter.reportStorage.isEmpty()) {
            result.success()
            return
        }
        val reports = reporter.reportStorage
        // Defaults to 300 when the key is absent; e.g. 650 reports give chunks of 300, 300 and 50,
        // so the gate is sized for three. A value of zero or less makes chunked throw.
        val requestChunkCount = reporter.billboardConfig.getInt("callbackReportRequestChunkCount", 300)

        reports.chunked(requestChunkCount).let { reportChunks ->
            val gateKeeper = CallbackGate(reportChunks.size)
            gateKeeper.whenComplete(CompletionCallback(result))
            reportChunks.forEachIndexed { chunkId, chunk ->
                val success = ReportSentCallback(reporter, chunk, gateKeeper, chunkId)
                // The failure callback gets only the gate and index, while the success callback
                // also gets the reporter and the chunk itself.
                val failure = ReportFailureCallback(gateKeeper, chunkId)
                Logger.shared.info(
                    LogCategory.BILLBOARD, LogCategory.REPORTING, "Sending callback reports",
                    "Count" to chunk.size, "Reports" to chunk,
                )
                val courier = reporter.courier
                val onSuccess = ReportsResponseHandler(chunk, success)
                val onFailure = ReportsErrorHandler(failure)
                // On this path execute never calls the listener directly; only the gate's
                // completion callback receives it.
                ApiCallUtils.enqueueCall(
                    courier.api.postCallbackReports(chunk),
                    ResponseBodyActionLambda(onSuccess),
                    onFailure,
                )
            }
        }
    }
}
