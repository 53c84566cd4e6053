/*
 * Reports a rewarded playback failure through the load listener as a fill error for this ad id,
 * with the SDK's error message.
 */
package liftoff.ads

import ad.request.trigger.AdLoadListener
import com.vungle.ads.VungleError

internal class RewardedPlayFailure(
  private val listener: AdLoadListener,
  private val adId: String,
  private val error: VungleError,
) : () -> Unit {
    override fun invoke() {
        listener.onFillError(adId, error.errorMessage, emptyList())
    }
}
