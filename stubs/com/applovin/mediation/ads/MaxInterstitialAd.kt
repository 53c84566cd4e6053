// Stand-in for the AppLovin MAX SDK (not available here), written for this project: it has only
// the members this project calls. It is not AppLovin's code. See AppLovinStandIn for behaviour.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener

class MaxInterstitialAd(adUnitId: String, context: Context) {
    private val core = FullscreenAdCore(adUnitId, isRewarded = false)

    fun setListener(listener: MaxAdListener?) {
        core.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        core.revenueListener = listener
    }

    fun loadAd() = core.load()

    fun showAd(activity: Activity) = core.show()
}
