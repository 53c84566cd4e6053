// Stand-in for the Vungle (Liftoff) SDK (not available here), written for this project: it has
// only the members this project calls. It is not Vungle's code. See VungleStandIn for behaviour.
package com.vungle.ads

import android.content.Context

/** A full-screen interstitial ad of a placement. */
class InterstitialAd(context: Context, placementId: String, adConfig: AdConfig) : BaseAd(placementId)

/** A full-screen rewarded ad of a placement; its listener is a [RewardedAdListener]. */
class RewardedAd(context: Context, placementId: String, adConfig: AdConfig) : BaseAd(placementId)

/** An error of the SDK. */
class VungleError(val code: Int, val errorMessage: String) : Exception(errorMessage)

/** Hears the result of [VungleAds.init]. */
interface InitializationListener {
    fun onSuccess()

    fun onError(vungleError: VungleError)
}

/** Hears one ad's events. */
interface BaseAdListener {
    fun onAdLoaded(baseAd: BaseAd)

    fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError)

    fun onAdStart(baseAd: BaseAd)

    fun onAdImpression(baseAd: BaseAd)

    fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError)

    fun onAdClicked(baseAd: BaseAd)

    fun onAdLeftApplication(baseAd: BaseAd)

    fun onAdEnd(baseAd: BaseAd)
}

/** Hears a rewarded ad's events, its reward too. */
interface RewardedAdListener : BaseAdListener {
    fun onAdRewarded(baseAd: BaseAd)
}

/** The SDK's start. */
object VungleAds {
    /** Answers [initCallback] with success, posted to the main looper. */
    @JvmStatic
    fun init(context: Context, appId: String, initCallback: InitializationListener) {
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
