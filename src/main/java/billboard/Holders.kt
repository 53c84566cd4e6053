package billboard

import app.billboard.AdCallbackBinder
import app.billboard.AdDependencies2
import app.billboard.AdDependencies3
import app.billboard.AdPresenterRegistry
import app.billboard.AdStateNotifier
import app.billboard.BillboardAdapter2
import app.billboard.MediationAdLoader

/*
 * The billboard's shared instances and classes under the names its network adapter's initializer
 * uses; each holder reaches the one place its instance is kept.
 */

typealias BillboardAd = app.billboard.BillboardAd
typealias BillboardComponent = app.billboard.BillboardComponentType
typealias OnboardAds = AdPresenterRegistry
typealias NativeAdShowInfoStore = app.billboard.AdRegistry
typealias BannerSizeResolver = app.billboard.AdStateRegistry
typealias BillboardBannerAdapter = app.billboard.BillboardAdapter
typealias BillboardRewardedAdapter = app.billboard.BillboardRewardedAdapter
typealias BackButtonClickNotifier = app.billboard.BackButtonClickNotifier
typealias OrientationChangeNotifier = app.billboard.OrientationChangeNotifier
typealias NetworkCourierProvider = app.billboard.NetworkCourierProvider

typealias AdStateRegistryHolder = app.billboard.AdStateNotifierHolder
typealias BannerSizeCacheHolder = app.billboard.BannerSizeCacheHolder
typealias BannerSizeResolverHolder = app.billboard.BannerDestroyTask

object AdCallbackBinderHolder {
    var instance: AdCallbackBinder?
        get() = app.billboard.ListenerNotifierHolder.instance
        set(value) { app.billboard.ListenerNotifierHolder.instance = value }
}

object OnboardAdsHolder {
    var instance: AdPresenterRegistry?
        get() = app.billboard.ActivityStateHolder.instance
        set(value) { app.billboard.ActivityStateHolder.instance = value }
}

object NativeAdShowInfoStoreHolder {
    var instance: app.billboard.AdRegistry?
        get() = app.billboard.NativeAdShowInfoStoreHolder.instance
        set(value) { app.billboard.NativeAdShowInfoStoreHolder.instance = value }
}

internal object AdSessionHolder {
    var instance: app.billboard.AdSession?
        get() = app.billboard.AdSessionHolder.instance
        set(value) { app.billboard.AdSessionHolder.instance = value }
}

object BillboardBannerAdapterHolder {
    var instance: app.billboard.BillboardAdapter?
        get() = app.billboard.BillboardAdapterHolder.instance
        set(value) { app.billboard.BillboardAdapterHolder.instance = value }
}

object AdDependencies3Holder {
    var instance: AdDependencies3? = null
}

object MediationAdLoaderHolder {
    var instance: MediationAdLoader? = null
}

object BillboardAdapter2Holder {
    var instance: BillboardAdapter2? = null
}

object BillboardRewardedAdapterHolder {
    var instance: app.billboard.BillboardRewardedAdapter? = null
}

object BillboardAppOpenAdapterHolder {
    var instance: app.billboard.BillboardAppOpenAdapter? = null
}

/** The loader's dependencies: the billboard's server and the loaded-ad cache. */
object AdLoadDispatcherProvider {
    fun get() = AdDependencies2.getInstance()
}
