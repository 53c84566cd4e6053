package waterfall

import app.work.SendResultListener
import ir.tapsell.mediation.MediationTags
import logging.Logger2

/**
 * The zone's waterfall could not be fetched: the requests waiting for [zoneId] get its default
 * waterfall or fail, and the task fails.
 */
class WaterfallUpdateFailure(
    private val zoneId: String,
    private val result: SendResultListener,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger2.error(MediationTags.mediatorTag, MediationTags.waterfallTag,
            "Error trying to fetch the waterfall", error, "Zone" to zoneId)
        WaterfallProviderHolder.getInstance().onWaterfallFailed(zoneId)
        result.failure(error)
    }
}
