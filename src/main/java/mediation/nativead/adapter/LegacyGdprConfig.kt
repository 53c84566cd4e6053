package mediation.nativead.adapter

import ad.impression.adapter.BannerAdapter as BaseBannerAdapter
import ad.impression.adapter.InterstitialAdapter as BaseInterstitialAdapter
import ad.impression.adapter.NativeAdapter
import ad.impression.adapter.RewardedAdapter as BaseRewardedAdapter
import legacy.LegacyComponentHolder
import mediation.initialization.ComponentBase

/**
 * The legacy network's component, registered under its name: its four adapters, each made once,
 * on first use, with the Core's context. [InstanceProvider] is the one implementation.
 */
interface LegacyGdprConfig : ComponentBase {
    val rewardedAdapter: BaseRewardedAdapter get() = LegacyAdapters.rewarded
    val interstitialAdapter: BaseInterstitialAdapter get() = LegacyAdapters.interstitial
    val bannerAdapter: BaseBannerAdapter get() = LegacyAdapters.banner
    val nativeAdManager: NativeAdapter get() = NativeAdManagerProvider.instance
}

/** The legacy full-screen and banner adapters, made once. */
internal object LegacyAdapters {
    private val context get() = LegacyComponentHolder.coreComponent.getContext()
    val rewarded by lazy { RewardedAdapter(context) }
    val interstitial by lazy { InterstitialAdapter(context) }
    val banner by lazy { BannerAdapter(context) }
}
