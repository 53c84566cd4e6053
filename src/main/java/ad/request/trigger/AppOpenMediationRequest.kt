/*
 * Carries app-open sub-request ids and the ad network zone to an adapter.
 */
package ad.request.trigger

import ads.cache.AdType

class AppOpenMediationRequest(
    mediationRequestIds: List<String>,
    zoneId: String
) : AdZoneInfo(
    mediationRequestIds,
    AdType.APP_OPEN,
    zoneId
)
