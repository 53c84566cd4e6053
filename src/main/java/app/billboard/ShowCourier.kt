package app.billboard

import android.content.Context
import ir.tapsell.mediation.billboard.ad.load.BannerSizeCache

/**
 * What the adapters show a loaded ad with: the loaded-ad cache, the presenters' registry that
 * binds an ad to its container and the notifier that starts its show.
 */
class ShowCourier(
    val context: Context,
    val adsHolder: BannerSizeCache,
    val presenterRegistry: AdPresenterRegistry,
    val stateNotifier: AdStateNotifier,
) {
    val bannerSizeCache get() = adsHolder
    val cache get() = adsHolder
    val adBinder get() = presenterRegistry
    val renderer get() = presenterRegistry
    val showTracker get() = stateNotifier
    val presenter get() = stateNotifier
    val notifier get() = stateNotifier
}
