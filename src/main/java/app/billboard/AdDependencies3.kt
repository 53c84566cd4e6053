/*
 * Groups the banner size cache, presenter registry, state notifier and native ad resolver in one
 * holder.
 */
package app.billboard

class AdDependencies3(
    val adsHolder: ir.tapsell.mediation.billboard.ad.load.BannerSizeCache,
    val onboardAdsHolder: AdPresenterRegistry,
    val stateNotifier: AdStateNotifier,
    val nativeAdResolver: NativeAdResolver
)
