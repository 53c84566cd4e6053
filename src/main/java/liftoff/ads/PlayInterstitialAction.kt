/*
 * Plays the interstitial only if the SDK reports it can be played; otherwise reports an "Ad is not
 * ready." failure to the show listener.
 */
package liftoff.ads

import ad.impression.adapter.AdListenerHolder.AdListener
import com.vungle.ads.InterstitialAd

internal class PlayInterstitialAction(
  private val ad: InterstitialAd,
  private val listener: AdListener,
) : () -> Unit {
    override fun invoke() {
        if (ad.canPlayAd()) {
            ad.play()
        } else {
            listener.reportFailure("Ad is not ready.")
        }
    }
}
