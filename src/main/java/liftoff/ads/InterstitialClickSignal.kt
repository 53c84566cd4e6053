/*
 * Posts true on this ad's click signal, creating the signal if none exists yet, so the subscriber
 * added at show time receives it.
 */
package liftoff.ads

import state.getOrCreateState

internal class InterstitialClickSignal(
  private val adapter: LiftoffInterstitialAdapter,
  private val adId: String,
) : () -> Unit {
    override fun invoke() {
        getOrCreateState(adapter.clickSignals, adId)
            .post(true)
    }
}
