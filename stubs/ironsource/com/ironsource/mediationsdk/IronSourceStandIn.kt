// Stand-in for the ironSource mediation SDK (not available here), written for this project from the
// calls of the com/adivery ironSource plug-in, with only the members it calls. It is not
// ironSource's code.
// This file is the stand-in's own test control, which the real SDK does not have.
package com.ironsource.mediationsdk

import com.ironsource.mediationsdk.model.Placement

/**
 * Test control of the ironSource stand-in, used as the person looking at the ad on screen would
 * use it. Each call returns at once (false when no ad is on screen, or for [reward], when it is not
 * a rewarded video); the listener calls it causes are posted to the main looper.
 */
object IronSourceStandIn {
    /** The placement that the stand-in's rewarded videos reward through. */
    val PLACEMENT = Placement("DefaultRewardedVideo", "Reward", 1)

    @JvmStatic
    fun click(): Boolean = act(false) { rewarded ->
        if (rewarded) IronSource.rewardedListener?.onRewardedVideoAdClicked(PLACEMENT)
        else IronSource.interstitialListener?.onInterstitialAdClicked()
    }

    @JvmStatic
    fun reward(): Boolean = synchronized(IronSource.lock) { IronSource.onScreen == true } &&
        act(false) { IronSource.rewardedListener?.onRewardedVideoAdRewarded(PLACEMENT) }

    /** The ad leaves the screen: a rewarded video ends, then closes. */
    @JvmStatic
    fun close(): Boolean = act(true) { rewarded ->
        if (rewarded) {
            IronSource.rewardedListener?.onRewardedVideoAdEnded()
            IronSource.rewardedListener?.onRewardedVideoAdClosed()
        } else {
            IronSource.interstitialListener?.onInterstitialAdClosed()
        }
    }

    private fun act(leave: Boolean, call: (Boolean) -> Unit): Boolean {
        val rewarded = synchronized(IronSource.lock) { IronSource.onScreen.also { if (leave) IronSource.onScreen = null } }
            ?: return false
        IronSource.post { call(rewarded) }
        return true
    }
}
