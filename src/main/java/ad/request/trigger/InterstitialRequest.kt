/*
 * Asks for an interstitial ad in one zone.
 */
package ad.request.trigger

import ads.cache.AdType

class InterstitialRequest(zoneId: String) : AdRequest(AdType.INTERSTITIAL, zoneId)
