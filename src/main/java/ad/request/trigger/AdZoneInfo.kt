package ad.request.trigger

import ads.cache.AdType

/**
 * What an ad network is asked to load: one ad per mediation request id, in the network's zone.
 */
abstract class AdZoneInfo(
    val mediationRequestIds: List<String>,
    val adType: AdType,
    val zoneId: String,
)
