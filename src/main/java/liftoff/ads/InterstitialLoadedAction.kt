/*
 * Stores a freshly loaded interstitial under its ad id so a later show can take it, then reports a
 * successful fill for that id to the load listener.
 */
package liftoff.ads

import ad.request.trigger.AdLoadListener
import com.vungle.ads.InterstitialAd
import com.vungle.ads.BaseAd

internal class InterstitialLoadedAction(
  private val adapter: LiftoffInterstitialAdapter,
  private val adId: String,
  private val ad: BaseAd,
  private val listener: AdLoadListener,
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException if the ad is not an InterstitialAd, and in that case
        // no fill is reported.
        adapter.loadedInterstitials[adId] = ad as InterstitialAd
        listener.onFillResponse(adId, emptyList())
    }
}
