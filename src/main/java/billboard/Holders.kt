/*
 * Gives the billboard network adapter's initializer fixed names for types in app.billboard. The
 * typealiases add no behaviour, and several point at a type with a different name, such as
 * BannerSizeResolver at AdStateRegistry and OnboardAdsHolder at ActivityStateHolder. The alias
 * target, not the alias name, tells what is reached. The holder objects each keep one nullable
 * instance field that starts at null. Nothing in this file sets those fields, so readers must
 * handle null until something stores an instance.
 */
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

typealias AdCallbackBinderHolder = app.billboard.ListenerNotifierHolder

typealias OnboardAdsHolder = app.billboard.ActivityStateHolder

typealias NativeAdShowInfoStoreHolder = app.billboard.NativeAdShowInfoStoreHolder

internal typealias AdSessionHolder = app.billboard.AdSessionHolder

typealias BillboardBannerAdapterHolder = app.billboard.BillboardAdapterHolder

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
    /**
     * Holds the same type that BillboardRewardedAdapter aliases above.
     */
    var instance: app.billboard.BillboardRewardedAdapter? = null
}

object BillboardAppOpenAdapterHolder {
    var instance: app.billboard.BillboardAppOpenAdapter? = null
}

/** The loader's dependencies: the billboard's server and the loaded-ad cache. */
object AdLoadDispatcherProvider {
    /**
     * Returns AdDependencies2's own instance instead of keeping one here, so this object holds no
     * state.
     */
    fun get() = AdDependencies2.getInstance()
}
