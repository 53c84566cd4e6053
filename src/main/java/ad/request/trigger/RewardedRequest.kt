/*
 * Asks for a rewarded ad in one zone.
 */
package ad.request.trigger

import ads.cache.AdType

class RewardedRequest(zoneId: String) : AdRequest(AdType.REWARDED, zoneId)
