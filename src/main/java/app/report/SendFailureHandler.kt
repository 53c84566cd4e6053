/*
 * Logs any send exception at error level with the mediator and report tags, then runs the retry
 * action to mark the attempt failed.
 */
package app.report

import logging.Logger2
import ir.tapsell.mediation.MediationTags

class SendFailureHandler(private val retryAction: ScheduleRetryAction) : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        Logger2.logger.error(
            MediationTags.mediatorTag,
            MediationTags.reportTag,
            "Failure trying to send ad reports.",
            exception
        )
        retryAction.invoke()
    }
}
