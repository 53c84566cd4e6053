package billboard

import app.billboard.CallbackReportQueue
import app.billboard.IndexedCallback
import app.billboard.LogCategory
import app.billboard.RemoveAdsAction
import app.billboard.ReportFailureCallback
import app.billboard.ReportSentCallback
import app.deviceinfo.CallbackGate
import app.work.SendResultListener
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.ad.event.Event
import logging.Logger2

/*
 * The steps of the tasks that post the billboard's events and callback reports in chunks: a sent
 * chunk leaves the store and counts as done, a failed one counts as failed, and the task succeeds
 * once every chunk went, or retries.
 */

/** Ends the poster task once every chunk answered: success, or a retry when one failed. */
class CompletionCallback(private val result: SendResultListener) : (Boolean) -> Unit {
    override fun invoke(succeeded: Boolean) {
        if (succeeded) result.success() else result.scheduleRetry()
    }
}

typealias EventsCompletionCallback = CompletionCallback

/** A chunk of callback reports was sent: it leaves the queue's store and counts as done. */
class ReportsRemoveAction(
    private val reporter: CallbackReportQueue,
    private val reports: List<UrlCallbackReport>,
    private val gate: CallbackGate,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        reporter.reportStorage.removeAll(reports)
        gate.markComplete(index)
    }
}

typealias ReportsResponseHandler = ReportSentCallback
typealias ReportsErrorHandler = ReportFailureCallback

typealias EventsSentCallback = RemoveAdsAction
typealias EventsFailureCallback = IndexedCallback

/** Logs how many events were sent, then runs the wrapped callback. */
class EventsResponseHandler(private val events: List<Event>, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        Logger2.info(LogCategory.BILLBOARD, LogCategory.EVENTS, "Events were successfully sent.", "Count" to events.size)
        callback.invoke()
    }
}

/** Logs a failed events request, then marks its chunk failed. */
class EventsErrorHandler(private val action: IndexedCallback) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger2.error(LogCategory.BILLBOARD, LogCategory.EVENTS, "Failure trying to send events.", error)
        action.invoke()
    }
}
