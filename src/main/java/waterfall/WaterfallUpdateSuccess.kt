/*
 * Handles a fetched zone waterfall: it logs the waterfall's id and ad networks, hands it to the
 * requests waiting on that zone, then ends the task.
 */
package waterfall

import app.work.SendResultListener
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.ad.waterfall.Waterfall
import logging.Logger2

/**
 * Gives the fetched waterfall to the requests waiting for [zoneId] and ends the task.
 */
class WaterfallUpdateSuccess(
    private val zoneId: String,
    private val waterfallProvider: WaterfallProvider,
    private val result: SendResultListener,
) : (Waterfall) -> Unit {
    override fun invoke(waterfall: Waterfall) {
        Logger2.trace(MediationTags.mediatorTag, MediationTags.waterfallTag, "Waterfall received",
            "Zone" to zoneId, "Waterfall" to waterfall.id, "AdNetworks" to waterfall.waterfall.map { it.adNetwork })
        // This empties the zone's waiting list, so a later result for the zone reaches only
        // requests made after this point.
        waterfallProvider.onWaterfallReceived(zoneId, waterfall)
        result.success()
    }
}
