// Stand-in for the AndroidX WorkManager library (androidx.work), written for this project: it has
// only the members this project calls. It is not Google's code.
package androidx.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.Executor

/**
 * A worker whose work is a suspend function, run in a coroutine on [Dispatchers.Default].
 * Cancelling the work cancels the coroutine.
 */
abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params) {

    abstract suspend fun doWork(): Result

    final override fun startWork(): ListenableFuture<Result> {
        val job = Job()
        val future = CallbackToFutureAdapter.getFuture<Result> { completer ->
            CoroutineScope(Dispatchers.Default + job).launch {
                try {
                    completer.set(doWork())
                } catch (e: kotlinx.coroutines.CancellationException) {
                    completer.setCancelled()
                } catch (t: Throwable) {
                    completer.setException(t)
                }
            }
            "CoroutineWorker ${javaClass.name}"
        }
        future.addListener({ if (future.isCancelled) job.cancel() }, Executor { it.run() })
        return future
    }
}
