/*
 * Receives the SDK's callbacks for one interstitial and hands each one to a small action on the
 * primary executor. Click, impression and end become posts on the adapter's per-id signals. A
 * successful load stores the ad and reports a fill, a failed load or failed playback reports a
 * fill error, and leaving the app is only logged. Playback start is ignored.
 */
package liftoff.ads

import ad.request.trigger.AdLoadListener
import ad.request.trigger.InterstitialMediationRequest
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.BaseAdListener
import config.executePrimary

internal class LiftoffInterstitialListener(
  private val adapter: LiftoffInterstitialAdapter,
  private val adId: String,
  private val listener: AdLoadListener,
  private val request: InterstitialMediationRequest,
) : BaseAdListener {
    override fun onAdClicked(baseAd: BaseAd) {
        // Every callback moves to the primary executor before it touches the adapter's maps or the
        // listeners.
        executePrimary {
            InterstitialClickSignal(adapter, adId)()
        }
    }

    override fun onAdEnd(baseAd: BaseAd) {
        executePrimary {
            InterstitialEndSignal(adapter, adId)()
        }
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        executePrimary {
            InterstitialLoadFailure(listener, adId, adError)()
        }
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        executePrimary {
            InterstitialPlayFailure(listener, adId, adError)()
        }
    }

    override fun onAdImpression(baseAd: BaseAd) {
        executePrimary {
            InterstitialImpressionSignal(adapter, adId)()
        }
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        executePrimary {
            InterstitialLeftAppLog(request)()
        }
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        executePrimary {
            InterstitialLoadedAction(adapter, adId, baseAd, listener)()
        }
    }

    override fun onAdStart(baseAd: BaseAd) {
        // Playback start needs no handling.
    }

}
