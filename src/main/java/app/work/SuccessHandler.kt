/*
 * Called through SendResultListener.success(), it logs "Success" for the task and completes the
 * worker's future with a successful result.
 */
package app.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask

/**
 * Ends the task's work as a success.
 */
class SuccessHandler(
    private val task: BasicTapsellTask,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
) : () -> Unit {
    override fun invoke() {
        BasicTapsellTask.logResult(task, "Success")
        // The completer settles the future the worker returned to WorkManager.
        completer.set(ListenableWorker.Result.success())
    }
}
