package liftoff.ads

import ad.request.trigger.AdLoadListener
import com.vungle.ads.P0_2

/**
 * Play failures are also reported through the load listener.
 */
internal class RewardedPlayFailure(
  private val listener: AdLoadListener,
  private val adId: String,
  private val error: P0_2,
) : () -> Unit {
    override fun invoke() {
        listener.onFillError(adId, error.errorMessage, emptyList())
    }
}
