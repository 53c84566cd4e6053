/*
 * Turns Tapsell's show callbacks for a full-screen ad into actions queued on the primary thread
 * pool. Each action wraps the mediation listener, and none of the work runs on the thread that
 * delivered the callback.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ad.impression.adapter.AdListenerHolder
import config.ThreadPools
import ir.tapsell.sdk.TapsellAdShowListener
import mediation.nativead.adapter.FullScreenAdManager as FullScreenAdProvider
import mediation.nativead.adapter.FullScreenClickAction
import mediation.nativead.adapter.FullScreenCompletionAction
import mediation.nativead.adapter.FullScreenErrorAction
import mediation.nativead.adapter.FullScreenImpressionAction
import mediation.nativead.adapter.InterstitialDismissAction

class FullScreenAdShowListener(
    private val listener: AdListenerHolder.FullScreenListener,
    private val adManager: FullScreenAdProvider
) : TapsellAdShowListener() {

    override fun onOpened() {
        ThreadPools.executePrimary(FullScreenImpressionAction(listener))
    }

    override fun onClosed() {
        // The close and reward callbacks also receive the ad manager, while the open, click and
        // error callbacks need only the listener.
        ThreadPools.executePrimary(InterstitialDismissAction(listener, adManager))
    }

    override fun onRewarded(completed: Boolean) {
        // The completed flag is passed to the action unchanged.
        ThreadPools.executePrimary(FullScreenCompletionAction(listener, completed, adManager))
    }

    override fun onAdClicked() {
        ThreadPools.executePrimary(FullScreenClickAction(listener))
    }

    override fun onError(message: String) {
        ThreadPools.executePrimary(FullScreenErrorAction(listener, message))
    }
}
