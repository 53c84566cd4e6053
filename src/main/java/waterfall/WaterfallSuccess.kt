/*
 * Handles a successful fetch of the default waterfalls: it merges them into the provider's zone
 * map, logs their zones and reports the task done.
 */
package waterfall

import app.work.SendResultListener
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.ad.waterfall.Waterfall
import logging.Logger2

/**
 * Keeps the fetched default waterfalls (by zone id) and ends the task.
 */
class WaterfallSuccess(
    private val waterfallProvider: WaterfallProvider,
    private val result: SendResultListener,
) : (Map<String, Waterfall>) -> Unit {
    override fun invoke(waterfalls: Map<String, Waterfall>) {
        // putAll keeps zones missing from this answer and overwrites the ones present.
        waterfallProvider.defaultWaterfalls.putAll(waterfalls)
        Logger2.debug(MediationTags.mediatorTag, MediationTags.waterfallTag,
            "Default waterfalls received", "Zones" to waterfalls.keys.toList())
        result.success()
    }
}
