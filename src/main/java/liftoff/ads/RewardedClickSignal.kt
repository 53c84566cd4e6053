/*
 * Posts true on this rewarded ad's click signal in the adapter, creating the signal first if
 * needed.
 */
package liftoff.ads

import state.getOrCreateState

internal class RewardedClickSignal(
  private val adapter: LiftoffRewardedAdapter,
  private val adId: String,
) : () -> Unit {
    override fun invoke() {
        getOrCreateState(adapter.clickSignals, adId)
            .post(true)
    }
}
