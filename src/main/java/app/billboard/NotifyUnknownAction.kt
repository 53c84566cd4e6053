/*
 * Action that reports the full-screen ad as closed, with an UNKNOWN completion state.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder
import app.ads.show.AdCompletionState

class NotifyUnknownAction(private val notifier: AdListenerHolder.FullScreenListener) : () -> Unit {
    override fun invoke() {
        notifier.reportClosed(AdCompletionState.UNKNOWN)
    }
}
