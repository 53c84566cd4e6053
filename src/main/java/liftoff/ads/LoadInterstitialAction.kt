/*
 * Creates an interstitial for the request's zone, attaches a listener bound to this ad id and load
 * listener, and starts loading it.
 */
package liftoff.ads

import android.app.Activity
import ad.request.trigger.AdLoadListener
import ad.request.trigger.InterstitialMediationRequest
import com.vungle.ads.InterstitialAd
import com.vungle.ads.AdConfig

internal class LoadInterstitialAction(
  private val activity: Activity?,
  private val adapter: LiftoffInterstitialAdapter,
  private val request: InterstitialMediationRequest,
  private val adId: String,
  private val listener: AdLoadListener,
) : () -> Unit {
    override fun invoke() {
        // Uses the adapter's context when no activity was passed in.
        val playContext = activity ?: adapter.context
        val interstitialAd = InterstitialAd(
            playContext,
            request.zoneId,
            AdConfig().apply {
                // Tells the SDK not to enable the back button as soon as playback starts.
                backButtonImmediatelyEnabled = false
            }
        )
        // The listener is set before load() so that the load result callbacks reach it.
        interstitialAd.adListener = LiftoffInterstitialListener(adapter, adId, listener, request)
        interstitialAd.load()
    }
}
