/*
 * When the error signal fires, closes the shown ad on the show listener with an unknown completion
 * state, whatever flag was posted.
 */
package liftoff.ads

import ad.impression.adapter.AdListenerHolder.AdListener
import app.ads.show.AdCompletionState

internal class InterstitialShowFailCallback(
  private val listener: AdListener,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        listener.reportClosed(AdCompletionState.UNKNOWN)
    }
}
