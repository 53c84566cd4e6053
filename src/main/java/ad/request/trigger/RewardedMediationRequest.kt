/*
 * Carries rewarded sub-request ids and the ad network zone to an adapter.
 */
package ad.request.trigger

import ads.cache.AdType

class RewardedMediationRequest(
    mediationRequestIds: List<String>,
    zoneId: String
) : AdZoneInfo(
    mediationRequestIds,
    AdType.REWARDED,
    zoneId
)
