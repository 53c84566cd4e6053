package ir.tapsell.mediation.billboard.ad.load

import app.billboard.BillboardAd
import app.billboard.AdStateRegistry

class BannerSizeCache(
    @JvmField val bannerAdSizeHolder: AdStateRegistry,
) {
    /**
     * The loaded ads by id; a later put for a key replaces its ad. Insertion order is kept.
     */
    @JvmField val entries = mutableMapOf<String, BillboardAd>()

    /** The same cache under the names its readers use: the loaded ads and the banners' sizes. */
    val ads get() = entries
    val sizeHolder get() = bannerAdSizeHolder
}
