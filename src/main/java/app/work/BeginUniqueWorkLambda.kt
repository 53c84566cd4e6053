/*
 * Callable action that enqueues the builder's one-time request as unique work named workName.
 */
package app.work

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class BeginUniqueWorkLambda(
    private val context: AdInfoProvider,
    private val workName: String,
    private val policyHolder: PolicyHolder,
    private val builder: OneTimeWorkRequest.Builder
) : () -> Unit {
    override fun invoke() {
        // A null policy falls back to KEEP, leaving any pending work with this name untouched.
        val policy = policyHolder.policy ?: ExistingWorkPolicy.KEEP
        WorkManager.getInstance(AdInfoProvider.getAppContext(context))
            .beginUniqueWork(workName, policy, builder.build())
            .enqueue()
    }
}
