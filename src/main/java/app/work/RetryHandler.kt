package app.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask

/**
 * Asks for the task to run again, unless its attempts ("%max_attempts_count", -1 for no limit)
 * are used up; then the work fails.
 */
class RetryHandler(
    private val task: BasicTapsellTask,
    private val errorMapper: ErrorMapper,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
) : () -> Unit {
    override fun invoke() {
        val maxAttempts = task.inputData.getInt("%max_attempts_count", -1)
        if (maxAttempts != -1 && task.runAttemptCount + 1 >= maxAttempts) {
            task.logMaxAttemptsReached()
            errorMapper(null)
        } else {
            BasicTapsellTask.logResult(task, "Retry")
            completer.set(ListenableWorker.Result.retry())
        }
    }
}
