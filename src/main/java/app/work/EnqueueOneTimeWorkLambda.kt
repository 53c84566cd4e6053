/*
 * Callable action that builds a one-time request and enqueues it plainly, with no unique name, on
 * each invocation.
 */
package app.work

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class EnqueueOneTimeWorkLambda(
    private val context: AdInfoProvider,
    private val builder: OneTimeWorkRequest.Builder
) : () -> Unit {
    override fun invoke() {
        WorkManager.getInstance(AdInfoProvider.getAppContext(context))
            .enqueue(builder.build())
    }
}
