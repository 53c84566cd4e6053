// Stand-in for the Vungle (Liftoff) SDK (not available here), written for this project: it has
// only the members this project calls. It is not Vungle's code. See VungleStandIn for behaviour.
package com.vungle.ads

import android.content.Context

/** A full-screen interstitial ad of a placement. */
class InterstitialAd(context: Context, placementId: String, adConfig: d_2) : K_2(placementId)

/** A full-screen rewarded ad of a placement; its listener is a [G0_2]. */
class RewardedAd(context: Context, placementId: String, adConfig: d_2) : K_2(placementId)

/** The rewarded ad under the name the adapter's tasks use. */
typealias F0_2 = RewardedAd

/** An error of the SDK. */
class P0_2(val code: Int, val errorMessage: String) : Exception(errorMessage)

/** Hears the result of [VungleAds.init]. */
interface e0_2 {
    fun onSuccess()

    fun onError(vungleError: P0_2)
}

/** Hears one ad's events. */
interface g0_2 {
    fun onAdLoaded(baseAd: K_2)

    fun onAdFailedToLoad(baseAd: K_2, adError: P0_2)

    fun onAdStart(baseAd: K_2)

    fun onAdImpression(baseAd: K_2)

    fun onAdFailedToPlay(baseAd: K_2, adError: P0_2)

    fun onAdClicked(baseAd: K_2)

    fun onAdLeftApplication(baseAd: K_2)

    fun onAdEnd(baseAd: K_2)
}

/** Hears a rewarded ad's events, its reward too. */
interface G0_2 : g0_2 {
    fun onAdRewarded(baseAd: K_2)
}

/** The SDK's start. */
object VungleAds {
    /** Answers [initCallback] with success, posted to the main looper. */
    @JvmStatic
    fun init(context: Context, appId: String, initCallback: e0_2) {
        VungleStandIn.appId = appId
        VungleStandIn.post { initCallback.onSuccess() }
    }
}

/** The user's consent, kept for tests to read. */
object VunglePrivacySettings {
    @Volatile
    private var gdprStatus: Boolean? = null

    @JvmStatic
    fun setGDPRStatus(optIn: Boolean, consentMessageVersion: String?) {
        gdprStatus = optIn
    }

    /** For tests: the last value given to setGDPRStatus, or null if none. */
    @JvmStatic
    fun getGDPRStatus(): Boolean? = gdprStatus
}
