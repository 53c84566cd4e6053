/*
 * Posts true on this ad's impression signal, creating the signal on first use, for the show
 * listener subscribed in the interstitial adapter.
 */
package liftoff.ads

import state.getOrCreateState

internal class InterstitialImpressionSignal(
  private val adapter: LiftoffInterstitialAdapter,
  private val adId: String,
) : () -> Unit {
    override fun invoke() {
        getOrCreateState(adapter.impressionSignals, adId)
            .post(true)
    }
}
