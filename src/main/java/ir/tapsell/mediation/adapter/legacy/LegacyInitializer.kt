/*
 * Concrete legacy initializer that puts the component's rewarded, interstitial, banner and native
 * handlers into one registry.
 */
package ir.tapsell.mediation.adapter.legacy

import ad.impression.adapter.AdapterRegistry
import ads.cache.AdType

class LegacyInitializer : AbstractLegacyInitializer(){

    override fun createAdapterRegistry(): AdapterRegistry =
        AdapterRegistry.forAdNetwork(adNetwork).run {
            // Unlike the Fyber registry, this one also registers the native ad manager under
            // AdType.NATIVE.
            registerAdapter(AdType.REWARDED, component.rewardedAdapter)
                .registerAdapter(AdType.INTERSTITIAL, component.interstitialAdapter)
                .registerAdapter(AdType.BANNER, component.bannerAdapter)
                .registerAdapter(AdType.NATIVE, component.nativeAdManager)
        }

}
