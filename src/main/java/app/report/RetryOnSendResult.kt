/*
 * Routes a send outcome to the SendResultListener: success is reported directly, while failure is
 * logged at debug level and turned into a scheduled retry.
 */
package app.report

import app.work.SendResultListener
import logging.Logger2
import ir.tapsell.mediation.MediationTags

class RetryOnSendResult(private val resultListener: SendResultListener) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess)
            resultListener.success()
        else {
            Logger2.logger.debug(
                MediationTags.mediatorTag, MediationTags.reportTag,
                "Scheduling a retry for sending reports due to failure."
            )
            resultListener.scheduleRetry()
        }
    }
}
