package applovin

import app.adapter.applovin.AppLovinBannerAdapter
import app.adapter.applovin.AppLovinInterstitialAdapter
import app.adapter.applovin.AppOpenAdapter
import app.adapter.applovin.RewardedAdapter
import app.adapter.applovin.WaterfallInfoAdapter

/** The AppLovin adapters' shared waterfall mapper, made on first use. */
object WaterfallInfoAdapterHolder {
    var instance: WaterfallInfoAdapter? = null
}

/** The AppLovin rewarded adapter, made once. */
object RewardedAdapterHolder {
    var instance: RewardedAdapter? = null
}

/** The AppLovin interstitial adapter, made once. */
internal object InterstitialAdapterHolder {
    var instance: AppLovinInterstitialAdapter? = null
}

/** The AppLovin app open adapter, made once. */
object AppOpenAdapterHolder {
    var instance: AppOpenAdapter? = null
}

/** The AppLovin banner adapter, made once. */
internal object AppLovinBannerAdapterHolder {
    var instance: AppLovinBannerAdapter? = null
}
