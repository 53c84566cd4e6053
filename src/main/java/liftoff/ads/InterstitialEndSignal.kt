/*
 * Marks the end of playback by posting true on this ad's entry in the adapter's errorSignals map,
 * creating the entry if absent.
 */
package liftoff.ads

import state.getOrCreateState

internal class InterstitialEndSignal(
  private val adapter: LiftoffInterstitialAdapter,
  private val adId: String,
) : () -> Unit {
    override fun invoke() {
        getOrCreateState(adapter.errorSignals, adId)
            .post(true)
    }
}
