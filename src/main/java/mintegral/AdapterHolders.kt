package mintegral

import app.mintegral.adapter.MintegralBannerAdapter
import app.mintegral.adapter.MintegralInterstitialAdapter
import app.mintegral.adapter.ZoneInfoParser

/** The Mintegral adapters' shared zone id parser, made on first use. */
object ZoneParserHolder {
    var instance: ZoneInfoParser? = null
}

/** The Mintegral rewarded adapter, made once. */
object MintegralRewardedHolder {
    var instance: RewardedAdapter? = null
}

/** The Mintegral interstitial adapter, made once. */
internal object MintegralInterstitialHolder {
    var instance: MintegralInterstitialAdapter? = null
}

/** The Mintegral banner adapter, made once. */
object MintegralBannerHolder {
    var instance: MintegralBannerAdapter? = null
}
