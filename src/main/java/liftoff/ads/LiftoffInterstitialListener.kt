package liftoff.ads

import ad.request.trigger.AdLoadListener
import ad.request.trigger.InterstitialMediationRequest
import com.vungle.ads.K_2
import com.vungle.ads.P0_2
import com.vungle.ads.g0_2
import config.executePrimary

/**
 * SDK callbacks for one ad id. Each is moved onto the primary executor before it touches adapter
 * state or the listener.
 */
internal class LiftoffInterstitialListener(
  private val adapter: LiftoffInterstitialAdapter,
  private val adId: String,
  private val listener: AdLoadListener,
  private val request: InterstitialMediationRequest,
) : g0_2 {
    override fun onAdClicked(baseAd: K_2) {
        executePrimary {
            InterstitialClickSignal(adapter, adId)()
        }
    }

    /**
     * Ad end travels through errorSignals and reaches the show listener as onAdEnd(UNKNOWN).
     */
    override fun onAdEnd(baseAd: K_2) {
        executePrimary {
            InterstitialEndSignal(adapter, adId)()
        }
    }

    override fun onAdFailedToLoad(baseAd: K_2, adError: P0_2) {
        executePrimary {
            InterstitialLoadFailure(listener, adId, adError)()
        }
    }

    /**
     * Play failures reach the load listener, the same as load failures.
     */
    override fun onAdFailedToPlay(baseAd: K_2, adError: P0_2) {
        executePrimary {
            InterstitialPlayFailure(listener, adId, adError)()
        }
    }

    override fun onAdImpression(baseAd: K_2) {
        executePrimary {
            InterstitialImpressionSignal(adapter, adId)()
        }
    }

    override fun onAdLeftApplication(baseAd: K_2) {
        executePrimary {
            InterstitialLeftAppLog(request)()
        }
    }

    /**
     * The ad becomes available to loadInterstitialUnit only after this callback.
     */
    override fun onAdLoaded(baseAd: K_2) {
        executePrimary {
            InterstitialLoadedAction(adapter, adId, baseAd, listener)()
        }
    }

    override fun onAdStart(baseAd: K_2) {
        // Playback start needs no handling.
    }

}
