// Stand-in for the Vungle (Liftoff) SDK (not available here), written for this project: it has
// only the members this project calls. It is not Vungle's code. This file is the stand-in's own
// test control, which the real SDK does not have.
package com.vungle.ads

import android.os.Handler
import android.os.Looper

/**
 * Test control of the Vungle stand-in, used as a person looking at the ad would use it.
 *
 * How the stand-in behaves (no network, no real ads):
 * - Every SDK callback is posted to the main looper, never called from inside the SDK call.
 * - `VungleAds.init` answers `onSuccess`.
 * - `load()` answers `onAdLoaded`, unless the placement id starts with "fail": then
 *   `onAdFailedToLoad` with a [VungleError] of code [NO_FILL_CODE], message "No fill".
 * - `canPlayAd()` is true from the delivery of `onAdLoaded` until `play()`.
 * - `play()` of a loaded full-screen ad: `onAdStart`, `onAdImpression`; of an ad that is not
 *   loaded: `onAdFailedToPlay` with code [NOT_READY_CODE]. A loaded banner (`BannerAd`) has a
 *   `bannerView`, and is seen (`onAdImpression`) when that view is attached to a window;
 *   `finishAd()` takes it off.
 *
 * Control, for an ad on screen (from its impression until [close] or `finishAd()`):
 * [click] → `onAdClicked`, `onAdLeftApplication`; [reward] → `onAdRewarded` (rewarded ads only);
 * [close] → `onAdEnd`, and the ad leaves the screen. Each returns false when no ad of that
 * placement is on screen.
 */
object VungleStandIn {
    const val NO_FILL_CODE: Int = 10001
    const val NOT_READY_CODE: Int = 210

    private val onScreen = HashMap<String, BaseAd>()

    /** The app id last given to `VungleAds.init`. */
    @Volatile
    var appId: String? = null
        internal set

    @JvmStatic
    fun click(placementId: String): Boolean = onScreen(placementId)?.let { ad ->
        post { ad.adListener?.run { onAdClicked(ad); onAdLeftApplication(ad) } }
    } != null

    @JvmStatic
    fun reward(placementId: String): Boolean = (onScreen(placementId) as? RewardedAd)?.let { ad ->
        post { (ad.adListener as? RewardedAdListener)?.onAdRewarded(ad) }
    } != null

    @JvmStatic
    fun close(placementId: String): Boolean = synchronized(onScreen) { onScreen.remove(placementId) }?.let { ad ->
        post { ad.adListener?.onAdEnd(ad) }
    } != null

    private fun onScreen(placementId: String): BaseAd? = synchronized(onScreen) { onScreen[placementId] }

    // ---- used by the stand-in's SDK classes ----

    @JvmStatic
    fun post(block: Runnable) {
        Handler(Looper.getMainLooper()).post(block)
    }

    @JvmStatic
    fun shown(ad: BaseAd) = synchronized(onScreen) { onScreen[ad.placementId] = ad }

    @JvmStatic
    fun gone(ad: BaseAd) = synchronized(onScreen) { onScreen.remove(ad.placementId, ad) }
}
