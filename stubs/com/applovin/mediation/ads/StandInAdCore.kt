// Stand-in for the AppLovin MAX SDK (not available here), written for this project. It is not
// AppLovin's code. Internal helpers shared by the stand-in's ad classes; see AppLovinStandIn.
package com.applovin.mediation.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxMediatedNetworkInfo
import com.applovin.mediation.MaxNetworkResponseInfo
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.sdk.AppLovinStandIn

internal object StandInValues {
    fun loadedAd(): MaxAd = MaxAd(
        revenue = AppLovinStandIn.REVENUE,
        revenuePrecision = AppLovinStandIn.REVENUE_PRECISION,
        waterfall = waterfall(MaxNetworkResponseInfo.AdLoadState.AD_LOADED, null),
    )

    fun noFill(): MaxError {
        val cause = MaxError(AppLovinStandIn.NO_FILL_CODE, "No fill")
        return MaxError(
            AppLovinStandIn.NO_FILL_CODE, "No fill",
            waterfall = waterfall(MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD, cause),
        )
    }

    fun notReady(): MaxError = MaxError(AppLovinStandIn.NOT_READY_CODE, "Ad not ready")

    /** Given to onAdDisplayFailed when no loaded ad exists. */
    fun emptyAd(): MaxAd = MaxAd()

    fun failsToLoad(adUnitId: String): Boolean = adUnitId.startsWith("fail")

    private fun waterfall(state: MaxNetworkResponseInfo.AdLoadState, error: MaxError?) = MaxAdWaterfallInfo(
        listOf(
            MaxNetworkResponseInfo(
                state, MaxMediatedNetworkInfo(AppLovinStandIn.NETWORK_NAME), AppLovinStandIn.LATENCY_MILLIS, error,
            )
        )
    )
}

/** Load/show state of one full-screen ad (interstitial, rewarded, app open). */
internal class FullscreenAdCore(private val adUnitId: String, override val isRewarded: Boolean) :
    AppLovinStandIn.OnScreen {
    @Volatile
    var listener: MaxAdListener? = null

    @Volatile
    var revenueListener: MaxAdRevenueListener? = null

    private var loaded: MaxAd? = null // guarded by this

    fun load() {
        AppLovinStandIn.post {
            if (StandInValues.failsToLoad(adUnitId)) {
                synchronized(this) { loaded = null }
                listener?.onAdLoadFailed(adUnitId, StandInValues.noFill())
            } else {
                val ad = StandInValues.loadedAd()
                synchronized(this) { loaded = ad }
                listener?.onAdLoaded(ad)
            }
        }
    }

    /** Whether the ad is loaded is decided at the call; the callbacks are posted. */
    fun show() {
        val ad = synchronized(this) { loaded.also { loaded = null } }
        AppLovinStandIn.post {
            if (ad == null) {
                listener?.onAdDisplayFailed(StandInValues.emptyAd(), StandInValues.notReady())
            } else {
                AppLovinStandIn.displayed(adUnitId, this, ad)
                listener?.onAdDisplayed(ad)
                revenueListener?.onAdRevenuePaid(ad)
            }
        }
    }

    override fun clicked(ad: MaxAd) {
        listener?.onAdClicked(ad)
    }

    override fun hidden(ad: MaxAd) {
        listener?.onAdHidden(ad)
    }

    override fun rewarded(ad: MaxAd) {
        (listener as? MaxRewardedAdListener)?.onUserRewarded(ad, MaxReward())
    }
}
