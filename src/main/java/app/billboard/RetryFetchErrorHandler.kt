/*
 * Handles a failed ad fetch by logging the error once, then failing up to retryCount pending ad
 * ids.
 */
package app.billboard

import kotlin.jvm.internal.Ref
import logging.Logger2

internal class RetryFetchErrorHandler(
    private val retryCount: Ref.IntRef,
    private val queueHolder: ListenerBinding,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger2.logger.error(
            Tag.CATEGORY,
            "Error trying to fetch new ads",
            error,
        )
        // A count of 0 or less runs no iteration. With a count of 3 and two queued ids, two errors
        // are reported and the third poll yields null.
        for (i in 1..retryCount.element) {
            val errMessage = "Error trying to fetch new ads: ${error.message}"
            queueHolder.pendingIds.poll()?.let { adId ->
                queueHolder.listener.reportError(adId, errMessage)
            }
        }
    }
}
