// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
package com.adivery.sdk

import android.app.Activity
import android.view.View
import com.adivery.sdk.networks.adivery.AdiveryNativeAd

/** What a plug-in reports to the host about one ad; the host's callbacks override what they need. */
open class AdiveryCallback {
    open fun onAdLoadFailed(reason: String) {}

    open fun onAdShowFailed(reason: String) {}

    open fun onAdShown() {}

    open fun onAdClicked() {}

    open fun onAdClosed() {}
}

/** Interstitial and rewarded ads; a rewarded ad closes with [onAdClosed] (rewarded). */
open class AdiveryFullscreenCallback : AdiveryCallback() {
    open fun onAdLoaded(ad: ShownAction) {}

    open fun onAdClosed(rewarded: Boolean) {}
}

/** The names under which the plug-ins know the full-screen callback. */
typealias AdiveryRewardedCallback = AdiveryFullscreenCallback
typealias AdiveryVideoCallback = AdiveryFullscreenCallback

open class AdiveryAppOpenCallback : AdiveryCallback() {
    open fun onAdLoaded(ad: ActivityResumeListener) {}
}

open class AdiveryBannerCallback : AdiveryCallback() {
    open fun onAdLoaded(adView: View) {}
}

open class AdiveryNativeCallback : AdiveryCallback() {
    open fun onAdLoaded(ad: AdiveryNativeAd) {}
}

/** A loaded full-screen ad; the host runs it to show the ad. */
abstract class ShownAction {
    /** [callback] is the host's hook that an action may run once it has shown its ad. */
    abstract fun execute(callback: () -> Unit)
}

/** A loaded app-open ad; the host hands it the activity to show it on. */
abstract class ActivityResumeListener {
    abstract fun onActivity(activity: Activity)
}
