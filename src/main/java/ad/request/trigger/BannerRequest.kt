/*
 * Asks for a banner ad in a zone at a given size.
 */
package ad.request.trigger

import ads.cache.AdType

class BannerRequest(zoneId: String,
                    val bannerSize: BannerSize2) :
  AdRequest(AdType.BANNER, zoneId)
