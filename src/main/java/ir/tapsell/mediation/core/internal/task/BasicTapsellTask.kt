/*
 * Adapts a WorkManager ListenableWorker to a callback-style task. startWork wraps the work in a
 * future and passes that future's completer, together with the task, to a StartTaskLambda that
 * runs on the primary thread pool. Subclasses implement execute and report through a
 * SendResultListener, and logResult lets code outside the class log a finished result through the
 * private logFinished.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import config.ThreadPools
import ir.tapsell.mediation.core.LogTags
import logging.Logger2
import app.work.SendResultListener
import app.work.StartTaskLambda

abstract class BasicTapsellTask(
    name: String,
    context: Context,
    workerParameters: WorkerParameters,
) : ListenableWorker(context, workerParameters) {
    open val taskName: String = name

    private fun logFinished(description: String) {
        Logger2.debug(
            LogTags.instance.taskTag,
            "Task $taskName finished with result $description",
            "Id" to id.toString()
        )
    }

    open fun logMaxAttemptsReached() {
        Logger2.warn(
            LogTags.instance.taskTag,
            "Maximum number of attempts reached for task $taskName, the task will be aborted"
        )
    }

    abstract fun execute(callback: SendResultListener)

    companion object {
        private fun runWithCompleter(
            task: BasicTapsellTask,
            completer: CallbackToFutureAdapter.Completer<Result>
        ) {
            // The work runs off the caller's thread, and the future from startWork stays pending
            // until the completer passed here is completed.
            ThreadPools.executePrimary(StartTaskLambda(task, completer))
        }

        fun logResult(task: BasicTapsellTask, result: String) {
            task.logFinished(result)
        }
    }

    override fun startWork(): ListenableFuture<Result> =
        CallbackToFutureAdapter.getFuture { completer -> runWithCompleter(this, completer) }
}
