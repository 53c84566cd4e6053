package ad.impression.adapter

import app.ads.show.AdCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue

/**
 * What an adapter tells the mediation about an ad it shows; one interface per kind of ad.
 */
interface AdListenerHolder : FailureReporter {
    fun onAdClicked()

    fun onAdImpression()

    fun reportRevenue(revenue: AdRevenue)

    /** A banner. */
    interface AdShowListener : AdListenerHolder

    /** A full-screen ad, which the user closes. */
    interface FullScreenListener : AdListenerHolder {
        fun reportClosed(completionState: AdCompletionState)
    }

    /** An interstitial. */
    interface AdListener : FullScreenListener

    interface AppOpenShowListener : FullScreenListener

    interface NativeShowListener : FullScreenListener

    /** A rewarded ad, which may reward the user. */
    interface RewardedShowListener : FullScreenListener {
        fun reportRewarded()
    }
}
