// Stand-in for the AppLovin MAX SDK (not available here), written for this project: it has only
// the members this project calls. It is not AppLovin's code. See AppLovinStandIn for behaviour.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.sdk.AppLovinStandIn

/** One shared instance per ad unit id, until AppLovinStandIn.reset(). */
class MaxRewardedAd private constructor(adUnitId: String) {
    private val core = FullscreenAdCore(adUnitId, isRewarded = true)

    fun setListener(listener: MaxRewardedAdListener?) {
        core.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        core.revenueListener = listener
    }

    fun loadAd() = core.load()

    fun showAd(activity: Activity) = core.show()

    companion object {
        @JvmStatic
        fun getInstance(adUnitId: String, context: Context): MaxRewardedAd =
            AppLovinStandIn.shared("rewarded:$adUnitId") { MaxRewardedAd(adUnitId) }
    }
}
