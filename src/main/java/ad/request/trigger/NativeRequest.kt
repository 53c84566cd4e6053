/*
 * Asks for a native ad in one zone.
 */
package ad.request.trigger

import ads.cache.AdType

class NativeRequest(zoneId: String) : AdRequest(AdType.NATIVE, zoneId)
