// Stand-in for the Fyber (Inneractive) ad SDK (not available here), written for this project from
// its callers. It is not Fyber's code. This file is the stand-in's own test control, which the real
// SDK does not have.
package com.fyber.inneractive.sdk.external

import android.os.Handler
import android.os.Looper

/**
 * Test control of the Fyber stand-in, used as a person looking at the ad would use it.
 *
 * - Every SDK callback is posted to the main looper, never called from inside the SDK call.
 * - `InneractiveAdManager.initialize` keeps its app id in [appId] and answers SUCCESSFULLY; consent calls are kept in [gdprConsent]
 *   (null once cleared) and [usPrivacyString].
 * - `InneractiveAdSpot.requestAd` answers `onInneractiveSuccessfulAdRequest`, unless the spot id
 *   starts with "fail": then `onInneractiveFailedAdRequest` with NO_FILL.
 * - A filled full-screen ad shows once (`onAdImpression`); else `onAdEnteredErrorState`. A filled
 *   banner is displayed (`onAdImpression`) when its view is bound; `destroy()` takes it off.
 * - [click], [reward] and [close] act on the ad of a spot id on screen; each returns false if
 *   there is none (or, for [reward] and [close], if it is a banner).
 */
object FyberStandIn {
    private val onScreen = HashMap<String, InneractiveUnitController>()

    @Volatile
    var appId: String? = null
        internal set

    @Volatile
    var gdprConsent: Boolean? = null
        internal set

    @Volatile
    var usPrivacyString: String? = null
        internal set

    /** Calls onAdClicked for the ad of [spotId] on screen. */
    @JvmStatic
    fun click(spotId: String): Boolean {
        val shown = synchronized(onScreen) { onScreen[spotId] } ?: return false
        post { shown.clicked() }
        return true
    }

    /** Calls onAdRewarded on the rewarded listener of the full-screen ad of [spotId] on screen. */
    @JvmStatic
    fun reward(spotId: String): Boolean {
        val shown = synchronized(onScreen) { onScreen[spotId] } as? InneractiveFullscreenUnitController ?: return false
        post { shown.rewarded() }
        return true
    }

    /** Calls onAdDismissed for the full-screen ad of [spotId] on screen and takes it off. */
    @JvmStatic
    fun close(spotId: String): Boolean {
        val shown = synchronized(onScreen) {
            (onScreen[spotId] as? InneractiveFullscreenUnitController)?.also { onScreen.remove(spotId) }
        } ?: return false
        post { shown.dismissed() }
        return true
    }

    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    internal fun displayed(spotId: String, controller: InneractiveUnitController) =
        synchronized(onScreen) { onScreen[spotId] = controller }

    internal fun removed(spot: InneractiveAdSpot) = synchronized(onScreen) {
        if (onScreen[spot.spotId]?.adSpot === spot) onScreen.remove(spot.spotId)
    }
}
