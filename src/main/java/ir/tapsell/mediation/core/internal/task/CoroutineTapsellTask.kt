/*
 * Runs a suspend task as a WorkManager CoroutineWorker and maps its TaskResult onto a WorkManager
 * Result, logging the start and the finish of each run. doWork hands off to runWork, which logs
 * the attempt and calls the subclass's execute. It then turns Success into success and Failure
 * into failure, and turns Retry into retry unless the attempt limit read from the input data has
 * been reached, in which case Retry also becomes failure.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.LogTags
import logging.Logger2

abstract class CoroutineTapsellTask(
    open val taskName: String,
    context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    /**
     * The base functionality of the [doWork] function
     */
    private suspend fun runWork(): Result {
        // The attempt is logged one-based, so the first run shows 1.
        Logger2.debug(
            LogTags.instance.taskTag,
            "Task $taskName started",
            "Work Id" to id.toString(),
            "Unique Name" to inputData.getString("%task_name"),
            "Attempt" to (runAttemptCount + 1)
        )
        return when (execute()) {
            TaskResult.Success -> {
                logFinished("Success")
                Result.success()
            }

            TaskResult.Retry -> {
                // A missing "%max_attempts_count" reads as -1 and means no limit. Because
                // runAttemptCount is zero-based, a limit of 3 makes the third run (runAttemptCount
                // 2, and 2 + 1 >= 3) fail instead of retrying.
                if (inputData.getInt("%max_attempts_count", -1) != -1 &&
                    runAttemptCount + 1 >= inputData.getInt("%max_attempts_count", -1)
                ) {
                    logMaxAttemptsReached()
                    logFinished("Failure")
                    Result.failure()
                } else {
                    logFinished("Retry")
                    Result.retry()
                }
            }

            is TaskResult.Failure -> {
                logFinished("Failure")
                Result.failure()
            }
        }
    }

    private fun logFinished(description: String) {
        Logger2.debug(
            LogTags.instance.taskTag,
            "Task $taskName finished with result $description",
            "Id" to id.toString()
        )
    }

    sealed interface TaskResult {
        /**
         * Work failed with the given error and is not retried
         */
        data class Failure(val error: Throwable?) : TaskResult

        /**
         * Work should be retried, unless the maximum number of attempts is reached
         */
        object Retry : TaskResult

        /**
         * Work finished successfully
         */
        object Success : TaskResult
    }

    open fun logMaxAttemptsReached() {
        Logger2.warn(
            LogTags.instance.taskTag,
            "Maximum number of attempts reached for task $taskName, the task will be aborted"
        )
    }

    abstract suspend fun execute(): TaskResult

    override suspend fun doWork(): Result = runWork()
}
