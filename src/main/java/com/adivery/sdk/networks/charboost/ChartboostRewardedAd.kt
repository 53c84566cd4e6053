package com.adivery.sdk.networks.charboost

import com.adivery.sdk.ShownAction
import com.chartboost.sdk.Chartboost

/**
 * The rewarded video cached for [location]; its events reach the delegate that the last load
 * installed.
 */
class ChartboostRewardedAd(private val location: String?) : ShownAction() {
    override fun execute(callback: () -> Unit) {
        Chartboost.showRewardedVideo(location ?: return)
    }
}
