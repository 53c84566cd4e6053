package waterfall

import ir.tapsell.mediation.MediationTags
import logging.Logger2

/**
 * Asks [provider] for the waterfall of [zoneId] for the ad request [requestId]; [listener] gets
 * it, and [onFailure] gets the message when no waterfall can be had.
 */
class WaterfallRequest(
    private val provider: WaterfallProvider,
    private val zoneId: String,
    private val requestId: String,
    private val extraInfo: Map<String, String>?,
    private val listener: WaterfallListener,
    private val onFailure: (String) -> Unit = { message ->
        Logger2.warn(MediationTags.mediatorTag, MediationTags.waterfallTag, message, "Request" to requestId)
    },
) : () -> Unit {
    override fun invoke() {
        Logger2.trace(MediationTags.mediatorTag, MediationTags.waterfallTag, "Requesting the waterfall",
            "Zone" to zoneId, "Request" to requestId)
        provider.requestWaterfall(zoneId, requestId, extraInfo, listener, onFailure)
    }
}
