/*
 * Callable action that asks WorkManager to cancel all work enqueued under the unique name
 * workName.
 */
package app.work

import androidx.work.WorkManager

class CancelUniqueWorkAltLambda(
    private val context: AdInfoProvider,
    private val workName: String
) : () -> Unit {
    override fun invoke() {
        WorkManager.getInstance(AdInfoProvider.getAppContext(context))
            .cancelUniqueWork(workName)
    }
}
