/*
 * Callable action that cancels all WorkManager work enqueued under the unique name workName.
 */
package app.work

import androidx.work.WorkManager

class CancelUniqueWorkLambda(
    private val context: AdInfoProvider,
    private val workName: String
) : () -> Unit {
    override fun invoke() {
        WorkManager.getInstance(AdInfoProvider.getAppContext(context))
            .cancelUniqueWork(workName)
    }
}
