/*
 * Reports a close with UNKNOWN completion only when the manager's type is INTERSTITIAL; for any
 * other type it does nothing.
 */
package mediation.nativead.adapter

import ad.impression.adapter.AdListenerHolder
import ads.cache.AdType
import app.ads.show.AdCompletionState

internal class InterstitialDismissAction(
    val listener: AdListenerHolder.FullScreenListener,
    val adManager: FullScreenAdManager
) :
    () -> Unit {

    override fun invoke() {
        if (adManager.type == AdType.INTERSTITIAL) listener.reportClosed(AdCompletionState.UNKNOWN)
    }
}
