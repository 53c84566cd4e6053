/*
 * Turns any posted click signal into an onAdClicked call on the show listener, whatever flag was
 * posted.
 */
package liftoff.ads

import ad.impression.adapter.AdListenerHolder.AdListener

internal class InterstitialClickCallback(
  private val listener: AdListener,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        listener.onAdClicked()
    }
}
