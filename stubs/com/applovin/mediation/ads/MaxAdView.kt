// Stand-in for the AppLovin MAX SDK (not available here), written for this project: it has only
// the members this project calls. It is not AppLovin's code. See AppLovinStandIn for behaviour.
package com.applovin.mediation.ads

import android.content.Context
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.sdk.AppLovinStandIn

/**
 * Banner view. A loaded banner is displayed (onAdDisplayed, then onAdRevenuePaid) once it is
 * attached to a window, or at load if already attached; one display per load.
 */
class MaxAdView(private val adUnitId: String, adFormat: MaxAdFormat, context: Context) : View(context) {
    private val screen = object : AppLovinStandIn.OnScreen {
        override val isRewarded = false
        override fun clicked(ad: MaxAd) { adListener?.onAdClicked(ad) }
        override fun hidden(ad: MaxAd) { adListener?.onAdHidden(ad) }
        override fun rewarded(ad: MaxAd) {}
    }

    @Volatile
    private var adListener: MaxAdViewAdListener? = null

    @Volatile
    private var revenueListener: MaxAdRevenueListener? = null

    private val lock = Any()
    private var loaded: MaxAd? = null // guarded by lock
    private var destroyed = false // guarded by lock

    fun setListener(listener: MaxAdViewAdListener?) {
        adListener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun loadAd() {
        AppLovinStandIn.post {
            if (synchronized(lock) { destroyed }) return@post
            if (StandInValues.failsToLoad(adUnitId)) {
                synchronized(lock) { loaded = null }
                adListener?.onAdLoadFailed(adUnitId, StandInValues.noFill())
            } else {
                val ad = StandInValues.loadedAd()
                synchronized(lock) { loaded = ad }
                adListener?.onAdLoaded(ad)
                if (isAttachedToWindow) display()
            }
        }
    }

    fun destroy() {
        synchronized(lock) {
            destroyed = true
            loaded = null
        }
        AppLovinStandIn.removed(adUnitId, screen)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLovinStandIn.post { display() }
    }

    private fun display() {
        val ad = synchronized(lock) { if (destroyed) null else loaded.also { loaded = null } } ?: return
        AppLovinStandIn.displayed(adUnitId, screen, ad)
        adListener?.onAdDisplayed(ad)
        revenueListener?.onAdRevenuePaid(ad)
    }
}
