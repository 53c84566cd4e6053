package app.billboard

import ir.tapsell.mediation.billboard.ad.load.BannerSizeCache

/**
 * Bundles the network courier and the banner size cache that AdDependencies2 builds once.
 */
internal class AdDependencies(
    val networkCourier: NetworkCourier,
    val adHolder: BannerSizeCache,
)
