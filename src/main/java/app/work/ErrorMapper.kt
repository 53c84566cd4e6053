package app.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask

/**
 * Ends the task's work as a failure, which is not retried.
 */
class ErrorMapper(
    private val task: BasicTapsellTask,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        BasicTapsellTask.logResult(task, "Failure")
        completer.set(ListenableWorker.Result.failure())
    }
}
