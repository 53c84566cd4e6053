/*
 * Carries banner sub-request ids, the ad network zone and the requested banner size.
 */
package ad.request.trigger

import ads.cache.AdType

class BannerMediationRequest(mediationRequestIds: List<String>, zoneId: String,
                             val bannerSize: BannerSize2) :
  AdZoneInfo(mediationRequestIds, AdType.BANNER, zoneId)
