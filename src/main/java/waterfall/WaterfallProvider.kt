package waterfall

import app.mediation.network.MediationRepository
import app.work.TaskScheduler
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.ad.waterfall.Waterfall
import lifecycle.Gate
import lifecycle.LifecycleHub
import logging.Logger2
import java.util.concurrent.ConcurrentHashMap

/**
 * Gives ad requests their zone's waterfall: each request has it fetched (WaterfallUpdateTask);
 * when that fails, the zone's default waterfall (fetched once at start by
 * DefaultWaterfallsRequestTask) is given instead, and with none the request fails.
 */
class WaterfallProvider internal constructor(
    internal val networkCourier: MediationRepository,
    val taskScheduler: TaskScheduler,
    val lifecycleHub: LifecycleHub,
) {
    /** The gate that the fetch of the default waterfalls waits for. */
    val lifecycle: Gate get() = lifecycleHub.lifecycle

    /** The default waterfalls, by zone id. */
    val defaultWaterfalls: MutableMap<String, Waterfall> = ConcurrentHashMap()

    private class Waiting(val listener: WaterfallListener, val onFailure: (String) -> Unit)

    /** Requests waiting for their zone's waterfall, by zone id. */
    private val waiting = mutableMapOf<String, MutableList<Waiting>>()

    fun requestWaterfall(
        zoneId: String,
        requestId: String,
        extraInfo: Map<String, String>?,
        listener: WaterfallListener,
        onFailure: (String) -> Unit,
    ) {
        synchronized(waiting) { waiting.getOrPut(zoneId) { mutableListOf() }.add(Waiting(listener, onFailure)) }
        taskScheduler.schedule(WaterfallUpdateOptions(zoneId, requestId, extraInfo))
    }

    /** Every request waiting for [zoneId] gets [waterfall]. */
    fun onWaterfallReceived(zoneId: String, waterfall: Waterfall) {
        take(zoneId).forEach { deliver(zoneId) { it.listener.onWaterfallReceived(waterfall) } }
    }

    /** The requests waiting for [zoneId] get its default waterfall, or fail when it has none. */
    fun onWaterfallFailed(zoneId: String) {
        val requests = take(zoneId)
        if (requests.isEmpty()) return
        val fallback = defaultWaterfalls[zoneId]
        if (fallback != null) {
            Logger2.debug(MediationTags.mediatorTag, MediationTags.waterfallTag,
                "Using the default waterfall", "Zone" to zoneId)
            requests.forEach { deliver(zoneId) { it.listener.onWaterfallReceived(fallback) } }
        } else {
            Logger2.warn(MediationTags.mediatorTag, MediationTags.waterfallTag,
                "No waterfall is available for the zone", "Zone" to zoneId)
            requests.forEach { deliver(zoneId) { it.onFailure("No waterfall is available for zone $zoneId") } }
        }
    }

    private fun take(zoneId: String): List<Waiting> = synchronized(waiting) { waiting.remove(zoneId) ?: emptyList() }

    /** One failing request does not keep the others from their answer. */
    private fun deliver(zoneId: String, action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            Logger2.error(MediationTags.mediatorTag, MediationTags.waterfallTag,
                "Error handling the waterfall of an ad request", e, "Zone" to zoneId)
        }
    }
}
