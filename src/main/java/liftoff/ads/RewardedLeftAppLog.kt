/*
 * Logs that a rewarded ad sent the user out of the app, naming the adapter's type in the message
 * and tagging the request's zone id.
 */
package liftoff.ads

import ad.request.trigger.RewardedMediationRequest
import liftoff.Mode
import logging.Logger2

internal class RewardedLeftAppLog(
  private val adapter: LiftoffRewardedAdapter,
  private val request: RewardedMediationRequest,
) : () -> Unit {
    override fun invoke() {
        Logger2.instance.log(Mode.TAG, "${adapter.type} ad has left the application", "ZoneId" to request.zoneId)
    }
}
