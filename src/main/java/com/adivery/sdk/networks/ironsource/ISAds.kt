package com.adivery.sdk.networks.ironsource

import com.adivery.sdk.ShownAction
import com.ironsource.mediationsdk.IronSource

/**
 * The loaded ironSource interstitial. The SDK holds one loaded interstitial, so showing needs no id;
 * the outcome reaches the interstitial listener that the last load installed.
 */
internal class ISInterstitialAd(private val network: ISNetwork) : ShownAction() {
    override fun execute(callback: () -> Unit) {
        IronSource.showInterstitial()
    }
}

/** The loaded ironSource rewarded video; the outcome reaches the last load's rewarded listener. */
internal class ISRewardedAd(private val network: ISNetwork) : ShownAction() {
    override fun execute(callback: () -> Unit) {
        IronSource.showRewardedVideo()
    }
}
