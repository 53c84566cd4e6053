/*
 * Logs a task start, then builds success, retry and error handlers around one completer and runs
 * the task with a listener over them.
 */
package app.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import ir.tapsell.mediation.core.LogTags
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import logging.Logger2

class StartTaskLambda(
    private val task: BasicTapsellTask,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
) : () -> Unit {
    override fun invoke() {
        // Adds one to runAttemptCount, so a count of 0 is logged as Attempt 1.
        Logger2.instance.log(
            LogTags.instance.taskTag,
            "Task " + task.taskName + " started",
            "Work Id" to task.id.toString(),
            "Unique Name" to task.inputData.getString("%task_name"),
            "Attempt" to (task.runAttemptCount + 1)
        )
        // Each handler gets the same completer, and the retry handler also gets the error mapper.
        val successHandler = SuccessHandler(task, completer)
        val errorMapper = ErrorMapper(task, completer)
        val retryHandler = RetryHandler(task, errorMapper, completer)
        val listener = SendResultListener(successHandler, retryHandler, errorMapper)
        task.execute(listener)
    }
}
