/*
 * Logs under the module's tag that an interstitial sent the user out of the app, tagged with the
 * request's zone id.
 */
package liftoff.ads

import ad.request.trigger.InterstitialMediationRequest
import liftoff.Mode
import logging.Logger2

internal class InterstitialLeftAppLog(
  private val request: InterstitialMediationRequest,
) : () -> Unit {
    override fun invoke() {
        Logger2.instance.log(Mode.TAG, "Interstitial ad has left the application", "ZoneId" to request.zoneId)

    }
}
