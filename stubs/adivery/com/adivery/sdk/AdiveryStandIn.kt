// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
// This file is the stand-in's own test control, which the real SDK does not have.
package com.adivery.sdk

import android.os.Handler
import android.os.Looper

/**
 * Test control of the host's own network's full-screen ads, used as the person looking at the ad
 * would use it. One full-screen ad is on screen at a time: an interstitial or rewarded ad from its
 * start until it is closed, an app-open ad while its view is on an activity. Each call returns at
 * once (false when no ad is on screen, or for [reward], when the ad does not reward); what it causes
 * is posted to the main looper.
 */
object AdiveryStandIn {
    interface OnScreen {
        val rewards: Boolean

        fun clicked()

        fun rewarded()

        fun closed()
    }

    @Volatile
    private var onScreen: OnScreen? = null

    @JvmStatic
    fun click(): Boolean = act { it.clicked() }

    @JvmStatic
    fun reward(): Boolean = onScreen?.rewards == true && act { it.rewarded() }

    @JvmStatic
    fun close(): Boolean = act { it.closed() }

    private fun act(action: (OnScreen) -> Unit): Boolean {
        val screen = onScreen ?: return false
        post { action(screen) }
        return true
    }

    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    internal fun shown(screen: OnScreen) {
        onScreen = screen
    }

    internal fun removed(screen: OnScreen) {
        if (onScreen === screen) onScreen = null
    }
}
