package ir.tapsell.mediation.billboard.ad.load

import banner.BannerSize
import app.billboard.AdStateRegistry

class BannerSizeCache(
    @JvmField val bannerAdSizeHolder: AdStateRegistry,
) {
    /**
     * A later put for a key replaces its size. Insertion order is kept.
     */
    @JvmField val entries = mutableMapOf<String, BannerSize>()
}
