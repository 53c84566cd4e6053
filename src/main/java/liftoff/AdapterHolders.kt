package liftoff

import liftoff.ads.LiftoffBannerAdapter
import liftoff.ads.LiftoffInterstitialAdapter
import liftoff.ads.LiftoffRewardedAdapter

/** The Liftoff rewarded adapter, made once. */
object LiftoffRewardedHolder {
    var instance: LiftoffRewardedAdapter? = null
}

/** The Liftoff interstitial adapter, made once. */
internal object LiftoffInterstitialHolder {
    var instance: LiftoffInterstitialAdapter? = null
}

/** The Liftoff banner adapter, made once. */
internal object LiftoffBannerHolder {
    var instance: LiftoffBannerAdapter? = null
}
