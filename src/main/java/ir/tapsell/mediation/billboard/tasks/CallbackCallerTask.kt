/*
 * Background task that sends one request to a callback URL taken from its input data and, when the
 * input asks for it, queues a report of the outcome. A failed send stores the error message and
 * asks for a retry. Once attempts run out, logMaxAttemptsReached uses that stored message in a
 * failure report. execute must run first, since it assigns the late-initialized courier and report
 * queue that the failure hook also reads.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import billboard.BillboardComponent
import app.billboard.BillboardSingleton
import app.billboard.CallbackReportQueue
import app.billboard.NetworkCourier
import billboard.NetworkCourierProvider
import config.ComponentRegistry
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask

internal class CallbackCallerTask(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineTapsellTask("BillboardCallbackCaller", context, workerParameters) {

    lateinit var networkCourier: NetworkCourier
    lateinit var callbackReporter: CallbackReportQueue
    /**
     * Holds the last send error so the max-attempts hook can attach it to the failure report;
     * stays null until a send fails.
     */
    var errorMessage: String? = null

    override fun logMaxAttemptsReached() {
        // Failure reports are opt-in, and a missing ad id or tag skips the report silently.
        val shouldRegisterFailureEvent = inputData.getBoolean("input-data-failure-report", false)
        if (shouldRegisterFailureEvent) {
            val adId = inputData.getString("input-data-ad-id") ?: return
            val tag = inputData.getString("input-data-tag") ?: return
            callbackReporter.addCallbackReport(UrlCallbackReport(adId, tag, false, errorMessage))
        }
    }

    override suspend fun execute(): TaskResult {
        ComponentRegistry.getComponent(BillboardComponent::class.java) ?: throw TapsellException("Error trying to retrieve billboard instance in callback caller task")
        networkCourier = NetworkCourierProvider.instance
        callbackReporter = BillboardSingleton.instance
        // A missing URL ends the task with Failure rather than Retry.
        val url: String = inputData.getString("input-data-url") ?: return TaskResult.Failure(Throwable("Callback URL is not provided"))

        // The return inside this lambda exits execute itself, so a failed send never reaches the
        // success report below.
        networkCourier.send(url).onFailure { error: Throwable ->
            errorMessage = error.message
            return TaskResult.Retry
        }
        val shouldRegisterSuccessEvent = inputData.getBoolean("input-data-success-report", false)
        if (shouldRegisterSuccessEvent) {
            // Without an ad id or tag the send still counts as Success; only the report is
            // skipped.
            val adId = inputData.getString("input-data-ad-id") ?: return TaskResult.Success
            val tag = inputData.getString("input-data-tag") ?: return TaskResult.Success
            callbackReporter.addCallbackReport(UrlCallbackReport(adId, tag, true))
        }
        return TaskResult.Success
    }
}
