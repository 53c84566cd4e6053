package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the given task completes and returns its result,
 * or throws its exception if it failed or was cancelled.
 */
suspend fun <T> await(task: Task<T>): T = awaitInternal(task, null)

private suspend fun <T> awaitInternal(task: Task<T>, source: CancellationTokenSource?): T {

    // An already finished task is answered at once, without suspending or adding a listener. A
    // failure takes precedence over cancellation.
    if (task.isComplete) {
        val e = task.exception
        if (e != null) {
            throw e
        } else if (task.isCanceled) {
            throw CancellationException("Task $task was cancelled normally.")
        } else {
            return task.result
        }
    }

    return suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener(DirectExecutor.instance, OnCompleteListener {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) {
                    // A cancelled task cancels the coroutine, so the caller sees a
                    // CancellationException rather than a result.
                    cont.cancel()
                } else {
                    cont.resume(it.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        })

        // Only a non-null source links the two ways. await passes null, so cancelling the
        // coroutine leaves the task running.
        if (source != null) {
            cont.invokeOnCancellation {
                // if the coroutine is cancelled then cancel this tasks via the cancellation token source
                source.cancel()
            }
        }
    }
}
