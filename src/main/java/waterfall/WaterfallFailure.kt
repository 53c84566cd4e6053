package waterfall

import app.work.SendResultListener
import ir.tapsell.mediation.MediationTags
import logging.Logger2

/**
 * The default waterfalls could not be fetched: the task is retried.
 */
class WaterfallFailure(private val result: SendResultListener) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger2.error(MediationTags.mediatorTag, MediationTags.waterfallTag,
            "Error trying to fetch the default waterfalls", error)
        result.scheduleRetry()
    }
}
