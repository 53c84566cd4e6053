/*
 * Builds the AppLovin adapter registry by registering rewarded, interstitial, app-open and banner
 * adapters in that order. Each adapter is kept in its own static holder and is created only when
 * that holder is empty, so later calls reuse the same instances. All four share a single
 * WaterfallInfoAdapter made from the mediator component's waterfall reporter. The context,
 * platform info and reporter come from ComponentHolder, so buildComponent must have filled it
 * before this runs.
 */
package ir.tapsell.mediation.adapter.applovin

import ad.impression.adapter.AdapterRegistry
import app.adapter.applovin.AppLovinBannerAdapter
import applovin.AppLovinBannerAdapterHolder
import app.adapter.applovin.AppLovinInterstitialAdapter
import app.adapter.applovin.AppOpenAdapter
import applovin.AppOpenAdapterHolder
import applovin.ComponentHolder
import applovin.InterstitialAdapterHolder
import app.adapter.applovin.RewardedAdapter
import applovin.RewardedAdapterHolder
import app.adapter.applovin.WaterfallInfoAdapter
import applovin.WaterfallInfoAdapterHolder
import applovin.waterfallReporter
import ads.cache.AdType

class ApplovinInitializer : AbstractApplovinInitializer() {
    override fun createAdapterRegistry(): AdapterRegistry {
        // Each registerAdapter result replaces this variable and feeds the next call, so the value
        // returned at the end is the one left after all four registrations.
        var adapterRegistry = AdapterRegistry.forAdNetwork(adNetwork)

        component
        if (RewardedAdapterHolder.instance == null) {
            // Whichever branch first finds this holder empty creates the shared waterfall adapter,
            // and the later branches reuse that same instance.
            if (WaterfallInfoAdapterHolder.instance == null) {
                WaterfallInfoAdapterHolder.instance =
                    WaterfallInfoAdapter(ComponentHolder.mediatorComponent.waterfallReporter())
            }
            RewardedAdapterHolder.instance =
                RewardedAdapter(WaterfallInfoAdapterHolder.instance!!, ComponentHolder.coreComponent.getContext())
        }
        // The non-null assertion holds because the branch above fills the holder whenever it was
        // empty.
        val rewardedAdapter = RewardedAdapterHolder.instance!!
        adapterRegistry = adapterRegistry.registerAdapter(AdType.REWARDED, rewardedAdapter)

        component
        if (InterstitialAdapterHolder.instance == null) {
            if (WaterfallInfoAdapterHolder.instance == null) {
                WaterfallInfoAdapterHolder.instance =
                    WaterfallInfoAdapter(ComponentHolder.mediatorComponent.waterfallReporter())
            }
            InterstitialAdapterHolder.instance =
                AppLovinInterstitialAdapter(WaterfallInfoAdapterHolder.instance!!, ComponentHolder.coreComponent.getContext())
        }
        val interstitialAdapter = InterstitialAdapterHolder.instance!!
        adapterRegistry = adapterRegistry.registerAdapter(AdType.INTERSTITIAL, interstitialAdapter)

        component
        if (AppOpenAdapterHolder.instance == null) {
            if (WaterfallInfoAdapterHolder.instance == null) {
                WaterfallInfoAdapterHolder.instance =
                    WaterfallInfoAdapter(ComponentHolder.mediatorComponent.waterfallReporter())
            }
            AppOpenAdapterHolder.instance =
                AppOpenAdapter(WaterfallInfoAdapterHolder.instance!!, ComponentHolder.coreComponent.getContext())
        }
        val mAppOpenAdapter = AppOpenAdapterHolder.instance!!
        adapterRegistry = adapterRegistry.registerAdapter(AdType.APP_OPEN, mAppOpenAdapter)

        component
        if (AppLovinBannerAdapterHolder.instance == null) {
            // The banner adapter is the only one here that also takes platform info from the core
            // component.
            val context = ComponentHolder.coreComponent.getContext()
            if (WaterfallInfoAdapterHolder.instance == null) {
                WaterfallInfoAdapterHolder.instance =
                    WaterfallInfoAdapter(ComponentHolder.mediatorComponent.waterfallReporter())
            }
            AppLovinBannerAdapterHolder.instance = AppLovinBannerAdapter(
                context,
                WaterfallInfoAdapterHolder.instance!!,
                ComponentHolder.coreComponent.getPlatformInfo()
            )
        }
        val appLovinBannerAdapter = AppLovinBannerAdapterHolder.instance!!
        adapterRegistry = adapterRegistry.registerAdapter(AdType.BANNER, appLovinBannerAdapter)

        return adapterRegistry
    }
}
