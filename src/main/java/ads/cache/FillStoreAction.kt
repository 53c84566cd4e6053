/*
 * Logs each new fill and stores it in the cache by request id.
 */
package ads.cache

import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.ad.AdFillInfo
import logging.logger

internal class FillStoreAction(val cache: FillCache) : (AdFillInfo) -> Unit {
    override fun invoke(info: AdFillInfo) {
        logger.info(
            MediationTags.mediatorTag, "New ad was provided",
            "Id" to info.requestId,
            "Type" to info.type,
            "AdNetwork" to info.adNetwork
        )

        // A later fill for the same id replaces the earlier one but keeps its original position in
        // the map.
        cache.fillsById[info.requestId] = info
    }
}
