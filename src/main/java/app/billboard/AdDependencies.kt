package app.billboard

import ir.tapsell.mediation.billboard.ad.load.BannerSizeCache

/**
 * Bundles the network courier and the banner size cache that AdDependencies2 builds once.
 */
class AdDependencies(
    val networkCourier: NetworkCourier,
    val adHolder: BannerSizeCache,
)

/** The billboard's server, as the loader reads it. */
val AdDependencies.courier get() = networkCourier
