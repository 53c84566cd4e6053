/*
 * Turns any posted impression signal into an onAdImpression call on the show listener, whatever
 * flag was posted.
 */
package liftoff.ads

import ad.impression.adapter.AdListenerHolder.AdListener

internal class InterstitialImpressionCallback(
  private val listener: AdListener,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        listener.onAdImpression()
    }
}
