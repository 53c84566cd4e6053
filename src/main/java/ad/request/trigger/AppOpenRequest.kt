/*
 * Asks for an app-open ad in one zone.
 */
package ad.request.trigger

import ads.cache.AdType

class AppOpenRequest(zoneId: String) : AdRequest(AdType.APP_OPEN, zoneId)
