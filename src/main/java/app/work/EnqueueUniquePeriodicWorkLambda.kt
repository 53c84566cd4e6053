/*
 * Callable action that enqueues the builder's periodic request as unique periodic work named
 * workName.
 */
package app.work

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import kotlin.jvm.internal.Ref

class EnqueueUniquePeriodicWorkLambda(
    private val context: AdInfoProvider,
    private val workName: String,
    private val policyRef: Ref.ObjectRef<*>,
    private val builder: PeriodicWorkRequest.Builder
) : () -> Unit {
    override fun invoke() {
        // The policy is read from the shared reference at call time; a null or non-policy element
        // makes this cast throw.
        val policy = policyRef.element as ExistingPeriodicWorkPolicy
        WorkManager.getInstance(AdInfoProvider.getAppContext(context))
            .enqueueUniquePeriodicWork(workName, policy, builder.build())
    }
}
