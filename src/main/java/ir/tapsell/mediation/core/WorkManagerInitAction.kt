/*
 * Checks that WorkManager can be obtained for the shared Android context. On success it logs this
 * and flushes the IO queue again. On failure it schedules a WorkManagerInitRetry after the
 * one-second delay, and it logs an error instead once the shared attempt counter has reached two.
 */
package ir.tapsell.mediation.core

import androidx.work.WorkManager
import config.ThreadPools
import logging.Logger2

class WorkManagerInitAction(
    val context: CoreContext
) : () -> Unit {
    override fun invoke() {
        try {
            WorkManager.getInstance(context.context)
            Logger2.debug(LogTags.instance.initializationTag, "WorkManager is initialized.")
            context.coreLifecycle.flushIoAgain()
        } catch (e: Exception) {
            // The counter lives on the shared CoreContext, so, starting from 0, this branch
            // schedules at most two delayed retries before the error branch is taken.
            if (context.attemptCount < 2) {
                context.attemptCount += 1
                // Check again after a delay
                ThreadPools.schedule(CoreContext.retryDelay, WorkManagerInitRetry(context))
            } else {
                Logger2.error(
                    LogTags.tapsellTag, LogTags.instance.initializationTag,
                    "WorkManager is needed by Adkit library but is not initialized. It's" +
                            " probably because you have disabled WorkManagerInitializer in your " +
                            "manifest but forgot to call WorkManager#initialize in your " +
                            "Application#onCreate or a ContentProvider"
                )
            }
        }
    }
}
