package liftoff.ads

import ad.request.trigger.AdLoadListener
import com.vungle.ads.P0_2

/**
 * Play failures also go to the load listener, not to a show listener.
 */
internal class InterstitialPlayFailure(
  private val listener: AdLoadListener,
  private val adId: String,
  private val error: P0_2,
) : () -> Unit {
    override fun invoke() {
        listener.onFillError(adId, error.errorMessage, emptyList())
    }
}
