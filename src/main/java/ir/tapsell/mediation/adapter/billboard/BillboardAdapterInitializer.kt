/*
 * Builds the Billboard adapter registry, creating rewarded, interstitial, app-open, banner and
 * native adapters and passing each to registerAdapter. Each adapter and each shared dependency
 * lives in a static holder and is created only when that holder is empty, so repeated calls return
 * the same objects. The loader, the callback binder and the state notifier (imported under the
 * name AdStateRegistry) are shared across adapters, and the show courier comes from
 * ShowCourierProvider. The native adapter is an AdSession built from AdDependencies3, which
 * bundles a banner size cache, onboard ads, the state registry and a native show info store.
 */
package ir.tapsell.mediation.adapter.billboard

import ad.impression.adapter.AdapterRegistry
import ads.cache.AdType
import app.billboard.AdCallbackBinder
import billboard.AdCallbackBinderHolder
import app.billboard.AdDependencies3
import billboard.AdDependencies3Holder
import billboard.AdLoadDispatcherProvider
import app.billboard.AdSession
import billboard.AdSessionHolder
import app.billboard.AdStateNotifier as AdStateRegistry
import billboard.AdStateRegistryHolder
import billboard.BannerSizeCacheHolder
import billboard.BannerSizeResolver
import billboard.BannerSizeResolverHolder
import app.billboard.BillboardAdapter2
import billboard.BillboardAdapter2Holder
import billboard.BillboardBannerAdapter
import billboard.BillboardBannerAdapterHolder
import billboard.BillboardRewardedAdapter
import billboard.BillboardRewardedAdapterHolder
import app.billboard.MediationAdLoader
import billboard.MediationAdLoaderHolder
import billboard.NativeAdShowInfoStore
import billboard.NativeAdShowInfoStoreHolder
import billboard.OnboardAds
import billboard.OnboardAdsHolder
import app.billboard.ShowCourierProvider
import app.billboard.BillboardAppOpenAdapter
import billboard.BillboardAppOpenAdapterHolder
import ir.tapsell.mediation.billboard.AbstractBillboardInitializer
import ir.tapsell.mediation.billboard.ad.load.BannerSizeCache

class BillboardAdapterInitializer : AbstractBillboardInitializer() {

    override fun createAdapterRegistry(): AdapterRegistry {
        val adapterRegistry = AdapterRegistry.forAdNetwork(adNetwork)

        component
        // The adapter is created only on the first call, and a held instance is reused along with
        // the loader and binder it was built with.
        if (BillboardRewardedAdapterHolder.instance == null) {
            // The loader and the binder are shared by all five adapters here. Whichever branch
            // first finds a holder empty creates the instance, and the later branches reuse it.
            if (MediationAdLoaderHolder.instance == null) {
                MediationAdLoaderHolder.instance = MediationAdLoader(AdLoadDispatcherProvider.get())
            }
            val mediationAdLoader = MediationAdLoaderHolder.instance!!
            val showCourier = ShowCourierProvider.get()
            if (AdCallbackBinderHolder.instance == null) {
                // The binder is built on the state registry, so a missing registry is created
                // first. The same registry later feeds the banner size resolver and
                // AdDependencies3.
                if (AdStateRegistryHolder.instance == null) {
                    AdStateRegistryHolder.instance = AdStateRegistry()
                }
                AdCallbackBinderHolder.instance = AdCallbackBinder(AdStateRegistryHolder.instance!!)
            }
            BillboardRewardedAdapterHolder.instance =
                BillboardRewardedAdapter(mediationAdLoader, showCourier, AdCallbackBinderHolder.instance!!)
        }
        val rewardedAdapter = BillboardRewardedAdapterHolder.instance!!

        // Registrations are chained through adapterRegistry1, 2 and 3, and the native registration
        // on the last one is the value the method returns.
        val adapterRegistry1 =
            adapterRegistry.registerAdapter(AdType.REWARDED, rewardedAdapter)

        component
        // Interstitial slots use BillboardAdapter2, built from the same loader, courier and binder
        // as the rewarded adapter.
        if (BillboardAdapter2Holder.instance == null) {
            if (MediationAdLoaderHolder.instance == null) {
                MediationAdLoaderHolder.instance = MediationAdLoader(AdLoadDispatcherProvider.get())
            }
            val mediationAdLoader = MediationAdLoaderHolder.instance!!
            val showCourier = ShowCourierProvider.get()
            if (AdCallbackBinderHolder.instance == null) {
                if (AdStateRegistryHolder.instance == null) {
                    AdStateRegistryHolder.instance = AdStateRegistry()
                }
                AdCallbackBinderHolder.instance = AdCallbackBinder(AdStateRegistryHolder.instance!!)
            }
            BillboardAdapter2Holder.instance =
                BillboardAdapter2(mediationAdLoader, showCourier, AdCallbackBinderHolder.instance!!)
        }
        val billboardAdapter2 = BillboardAdapter2Holder.instance!!

        val adapterRegistry2 =
            adapterRegistry1.registerAdapter(AdType.INTERSTITIAL, billboardAdapter2)

        // The app-open adapter shares the loader, the courier and the callback binder too.
        if (BillboardAppOpenAdapterHolder.instance == null) {
            if (MediationAdLoaderHolder.instance == null) {
                MediationAdLoaderHolder.instance = MediationAdLoader(AdLoadDispatcherProvider.get())
            }
            if (AdCallbackBinderHolder.instance == null) {
                if (AdStateRegistryHolder.instance == null) {
                    AdStateRegistryHolder.instance = AdStateRegistry()
                }
                AdCallbackBinderHolder.instance = AdCallbackBinder(AdStateRegistryHolder.instance!!)
            }
            // Here the loader and the courier are read straight from the holder and the provider,
            // not through locals.
            BillboardAppOpenAdapterHolder.instance = BillboardAppOpenAdapter(
                MediationAdLoaderHolder.instance!!, ShowCourierProvider.get(), AdCallbackBinderHolder.instance!!
            )
        }
        adapterRegistry2.registerAdapter(AdType.APP_OPEN, BillboardAppOpenAdapterHolder.instance!!)

        component
        if (BillboardBannerAdapterHolder.instance == null) {
            if (MediationAdLoaderHolder.instance == null) {
                MediationAdLoaderHolder.instance = MediationAdLoader(AdLoadDispatcherProvider.get())
            }
            val mediationAdLoader = MediationAdLoaderHolder.instance!!
            val showCourier = ShowCourierProvider.get()
            if (AdCallbackBinderHolder.instance == null) {
                if (AdStateRegistryHolder.instance == null) {
                    AdStateRegistryHolder.instance = AdStateRegistry()
                }
                AdCallbackBinderHolder.instance = AdCallbackBinder(AdStateRegistryHolder.instance!!)
            }
            BillboardBannerAdapterHolder.instance =
                BillboardBannerAdapter(mediationAdLoader, showCourier, AdCallbackBinderHolder.instance!!)
        }
        val billboardAdapter = BillboardBannerAdapterHolder.instance!!

        val adapterRegistry3 =
            adapterRegistry2.registerAdapter(AdType.BANNER, billboardAdapter)

        component
        // The native adapter has the deepest chain. The session needs AdDependencies3, which needs
        // a banner size cache, which needs a resolver, which needs the state registry, and each
        // level is built only if its holder is empty.
        if (AdSessionHolder.instance == null) {
            if (AdDependencies3Holder.instance == null) {
                if (BannerSizeCacheHolder.instance == null) {
                    if (BannerSizeResolverHolder.instance == null) {
                        if (AdStateRegistryHolder.instance == null) {
                            AdStateRegistryHolder.instance = AdStateRegistry()
                        }
                        BannerSizeResolverHolder.instance = BannerSizeResolver(AdStateRegistryHolder.instance!!)
                    }
                    BannerSizeCacheHolder.instance = BannerSizeCache(BannerSizeResolverHolder.instance!!)
                }
                val bannerSizeCache = BannerSizeCacheHolder.instance!!
                // Onboard ads and the native show info store take no dependencies and are simply
                // created on first use.
                if (OnboardAdsHolder.instance == null) {
                    OnboardAdsHolder.instance = OnboardAds()
                }
                val onboardAds = OnboardAdsHolder.instance!!
                // This check matters when the size cache was already held, because the resolver
                // branch that would have created the registry is then skipped.
                if (AdStateRegistryHolder.instance == null) {
                    AdStateRegistryHolder.instance = AdStateRegistry()
                }
                val adStateRegistry = AdStateRegistryHolder.instance!!
                if (NativeAdShowInfoStoreHolder.instance == null) {
                    NativeAdShowInfoStoreHolder.instance = NativeAdShowInfoStore()
                }
                AdDependencies3Holder.instance = AdDependencies3(
                    bannerSizeCache,
                    onboardAds,
                    adStateRegistry,
                    NativeAdShowInfoStoreHolder.instance!!,
                )
            }
            val adDependencies = AdDependencies3Holder.instance!!
            // The session gets the same binder and loader as the other adapters, so all five
            // adapters hold these two instances.
            if (AdCallbackBinderHolder.instance == null) {
                if (AdStateRegistryHolder.instance == null) {
                    AdStateRegistryHolder.instance = AdStateRegistry()
                }
                AdCallbackBinderHolder.instance = AdCallbackBinder(AdStateRegistryHolder.instance!!)
            }
            val adCallbackBinder = AdCallbackBinderHolder.instance!!
            if (MediationAdLoaderHolder.instance == null) {
                MediationAdLoaderHolder.instance = MediationAdLoader(AdLoadDispatcherProvider.get())
            }
            AdSessionHolder.instance = AdSession(
                adDependencies,
                adCallbackBinder,
                MediationAdLoaderHolder.instance!!
            )
        }
        // The AdSession itself serves as the NATIVE adapter.
        val nativeAdapter = AdSessionHolder.instance!!
        return adapterRegistry3.registerAdapter(
            AdType.NATIVE,
            nativeAdapter
        )

    }

}
