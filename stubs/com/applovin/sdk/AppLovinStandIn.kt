// Stand-in for the AppLovin MAX SDK (not available here), written for this project: it has only
// the members this project calls. It is not AppLovin's code. This file is the stand-in's own test
// control, which the real SDK does not have.
package com.applovin.sdk

import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd

/**
 * Test control of the AppLovin stand-in, used as a person looking at the ad would use it.
 *
 * How the stand-in behaves (no network, no real ads, deterministic):
 * - Every SDK callback is posted to the main looper (`Handler(Looper.getMainLooper())`), never
 *   called from inside the SDK call. Under Robolectric run the main looper
 *   (`shadowOf(Looper.getMainLooper()).idle()`) to deliver them.
 * - `AppLovinSdk.initialize` answers `onSdkInitialized` with success.
 * - `loadAd()` answers `onAdLoaded(ad)`, unless the ad unit id starts with "fail": then
 *   `onAdLoadFailed(adUnitId, error)` with code 204, message "No fill".
 *   A loaded ad has revenue [REVENUE] (USD), precision [REVENUE_PRECISION] and a waterfall of one
 *   response from network [NETWORK_NAME], AD_LOADED, latency [LATENCY_MILLIS] ms, no error. A
 *   failed load's error carries a waterfall of one FAILED_TO_LOAD response with the same 204 error.
 * - An ad is loaded from the delivery of its `onAdLoaded` until it is shown.
 * - `showAd()` on a loaded ad: `onAdDisplayed(ad)`, then `onAdRevenuePaid(ad)` on the revenue
 *   listener if one is set; the ad is no longer loaded from the call on. On an ad that is not
 *   loaded at the call (never loaded, load not yet delivered, failed, or already shown):
 *   `onAdDisplayFailed(ad, error)` with an empty ad, code [NOT_READY_CODE], message "Ad not ready".
 * - `MaxAdView` (banner): `loadAd()` as above; the loaded banner is displayed (onAdDisplayed and
 *   onAdRevenuePaid) when the view is attached to a window (e.g. inside an Activity's content
 *   view), or at load if it is already attached. `destroy()` drops it.
 * - `MaxRewardedAd.getInstance(adUnitId, context)` gives one shared instance per ad unit id
 *   (until [reset]).
 * - Listeners are read when a callback is delivered, so a listener set after `loadAd()`/`showAd()`
 *   but before delivery gets the callback.
 *
 * Control (each returns at once; the callback it causes is posted to the main looper like the
 * others). An ad is "on screen" from its display until [close] or, for a banner, `destroy()`:
 * - [click] → `onAdClicked` on the current listener of the ad of that unit on screen.
 * - [reward] → `onUserRewarded(ad, MaxReward())` if that ad is a rewarded ad.
 * - [close] → `onAdHidden`, and the ad leaves the screen.
 * - [lastShown] → ad unit ids displayed since the last [reset], oldest first.
 * - [reset] → forgets everything (shown ads, shared rewarded instances, user consent) and drops
 *   callbacks that are posted but not yet delivered.
 * All state is guarded by one lock, so any thread may use the control and the SDK classes.
 */
object AppLovinStandIn {
    const val REVENUE: Double = 0.001
    const val REVENUE_PRECISION: String = "exact"
    const val NETWORK_NAME: String = "AppLovin"
    const val LATENCY_MILLIS: Long = 10L
    const val NO_FILL_CODE: Int = 204
    const val NOT_READY_CODE: Int = -1

    /** What the control needs from an ad on screen; callbacks run on the main looper. */
    internal interface OnScreen {
        fun clicked(ad: MaxAd)
        fun hidden(ad: MaxAd)
        val isRewarded: Boolean
        fun rewarded(ad: MaxAd)
    }

    private class Shown(val owner: OnScreen, val ad: MaxAd)

    private val lock = Any()
    private var generation = 0L
    private val onScreen = HashMap<String, Shown>()
    private val shownIds = ArrayList<String>()
    private val shared = HashMap<String, Any>()
    private var consent: Boolean? = null

    /** Calls onAdClicked for the ad of [adUnitId] on screen; false if there is none. */
    @JvmStatic
    fun click(adUnitId: String): Boolean {
        val shown = synchronized(lock) { onScreen[adUnitId] } ?: return false
        post { shown.owner.clicked(shown.ad) }
        return true
    }

    /** Calls onUserRewarded for the rewarded ad of [adUnitId] on screen; false if there is none. */
    @JvmStatic
    fun reward(adUnitId: String): Boolean {
        val shown = synchronized(lock) { onScreen[adUnitId] } ?: return false
        if (!shown.owner.isRewarded) return false
        post { shown.owner.rewarded(shown.ad) }
        return true
    }

    /** Calls onAdHidden for the ad of [adUnitId] on screen and takes it off; false if there is none. */
    @JvmStatic
    fun close(adUnitId: String): Boolean {
        val shown = synchronized(lock) { onScreen.remove(adUnitId) } ?: return false
        post { shown.owner.hidden(shown.ad) }
        return true
    }

    /** Ad unit ids of every display since the last [reset], oldest first. */
    @JvmStatic
    fun lastShown(): List<String> = synchronized(lock) { ArrayList(shownIds) }

    /** Forgets all state and drops callbacks not yet delivered. */
    @JvmStatic
    fun reset() {
        synchronized(lock) {
            generation++
            onScreen.clear()
            shownIds.clear()
            shared.clear()
            consent = null
        }
    }

    // ---- used by the stand-in's SDK classes ----

    /** Posts [block] to the main looper; it is dropped if [reset] runs first. */
    internal fun post(block: () -> Unit) {
        val posted = synchronized(lock) { generation }
        Handler(Looper.getMainLooper()).post {
            if (synchronized(lock) { generation } == posted) block()
        }
    }

    internal fun displayed(adUnitId: String, owner: OnScreen, ad: MaxAd) = synchronized(lock) {
        onScreen[adUnitId] = Shown(owner, ad)
        shownIds.add(adUnitId)
    }

    internal fun removed(adUnitId: String, owner: OnScreen) = synchronized(lock) {
        if (onScreen[adUnitId]?.owner === owner) onScreen.remove(adUnitId)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T : Any> shared(key: String, create: () -> T): T = synchronized(lock) {
        shared.getOrPut(key, create) as T
    }

    internal var userConsent: Boolean?
        get() = synchronized(lock) { consent }
        set(value) = synchronized(lock) { consent = value }
}
