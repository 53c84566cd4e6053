// Stand-in for the Mintegral SDK (com.mbridge.msdk, not available here), written for this project
// from its callers: it has only the members this project calls. It is not Mintegral's code. This
// file is the stand-in's own test control, which the real SDK does not have.
package com.mbridge.msdk.out

import android.os.Handler
import android.os.Looper

/**
 * Test control of the Mintegral stand-in, used as a person looking at the ad would use it.
 *
 * How the stand-in behaves (no network, no real ads):
 * - Every SDK callback is posted to the main looper, never called from inside the SDK call.
 * - `init` answers `onInitSuccess`, or `onInitFail` when the app id or key is blank.
 * - `load()` on a handler or banner view answers its load success, unless the unit id starts with
 *   "fail": then its load failure with [NO_FILL].
 * - `show()` on a loaded full-screen ad: `onAdShow`, and the ad is on screen; otherwise
 *   `onShowFail` with [NOT_READY]. A loaded banner logs its impression once attached to a window.
 * - Consent given to `setConsentStatus` is kept in [consentStatus].
 *
 * Control (each posts the callback it causes): [click] → the click callback of the ad of that unit
 * on screen; [reward] → the user watches it to its end, so its close reports a complete view;
 * [close] → `onAdClose` with the [RewardInfo], and the ad leaves the screen. Each returns false when
 * no ad of that unit is on screen.
 */
object MintegralStandIn {
    const val NO_FILL = "No fill"
    const val NOT_READY = "Ad not ready"

    /** What the control needs from an ad on screen. */
    internal interface OnScreen {
        fun clicked()
        fun closed(completeView: Boolean)
    }

    private class Shown(val ad: OnScreen, var completeView: Boolean = false)

    private val onScreen = HashMap<String, Shown>()

    /** The last status given to `setConsentStatus`, null before. */
    @Volatile
    var consentStatus: Int? = null
        internal set

    @JvmStatic
    fun click(unitId: String): Boolean {
        val shown = synchronized(onScreen) { onScreen[unitId] } ?: return false
        post { shown.ad.clicked() }
        return true
    }

    @JvmStatic
    fun reward(unitId: String): Boolean = synchronized(onScreen) {
        onScreen[unitId]?.also { it.completeView = true } != null
    }

    @JvmStatic
    fun close(unitId: String): Boolean {
        val shown = synchronized(onScreen) { onScreen.remove(unitId) } ?: return false
        post { shown.ad.closed(shown.completeView) }
        return true
    }

    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    internal fun failsToLoad(unitId: String) = unitId.startsWith("fail")

    internal fun shown(unitId: String, ad: OnScreen) = synchronized(onScreen) { onScreen[unitId] = Shown(ad) }

    internal fun removed(unitId: String, ad: OnScreen) = synchronized(onScreen) {
        if (onScreen[unitId]?.ad === ad) onScreen.remove(unitId)
    }
}
