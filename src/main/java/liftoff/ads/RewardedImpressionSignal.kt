/*
 * Posts true on this rewarded ad's impression signal in the adapter, creating the signal first if
 * it does not exist.
 */
package liftoff.ads

import state.getOrCreateState

internal class RewardedImpressionSignal(
  private val adapter: LiftoffRewardedAdapter,
  private val adId: String,
) : () -> Unit {
    override fun invoke() {
        getOrCreateState(adapter.impressionSignals, adId)
            .post(true)
    }
}
