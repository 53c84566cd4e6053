package liftoff.ads

import ad.request.trigger.AdLoadListener
import com.vungle.ads.K_2
import com.vungle.ads.P0_2
import com.vungle.ads.g0_2
import com.vungle.ads.y_2
import config.executePrimary
import state.getOrCreateState

/**
 * SDK callbacks of one banner. Each is moved onto the primary executor before it touches adapter
 * state or the listener.
 */
internal class LiftoffBannerListener(
    private val adapter: LiftoffBannerAdapter,
    private val adId: String,
    private val bannerAd: y_2,
    private val listener: AdLoadListener,
) : g0_2 {
    /** The banner becomes available to loadBannerUnit only after this callback. */
    override fun onAdLoaded(baseAd: K_2) {
        executePrimary {
            adapter.loadedBanners[adId] = bannerAd
            listener.onFillResponse(adId, emptyList())
        }
    }

    override fun onAdFailedToLoad(baseAd: K_2, adError: P0_2) {
        executePrimary {
            listener.onFillError(adId, adError.errorMessage, emptyList())
        }
    }

    override fun onAdImpression(baseAd: K_2) {
        executePrimary { getOrCreateState(adapter.impressionSignals, adId).post(true) }
    }

    override fun onAdFailedToPlay(baseAd: K_2, adError: P0_2) {
        executePrimary { getOrCreateState(adapter.errorSignals, adId).post(true) }
    }

    /** A click that takes the user out of the app; the click itself is not reported twice. */
    override fun onAdLeftApplication(baseAd: K_2) {
        executePrimary { getOrCreateState(adapter.leftAppSignals, adId).post(true) }
    }

    override fun onAdClicked(baseAd: K_2) = Unit

    override fun onAdStart(baseAd: K_2) = Unit

    override fun onAdEnd(baseAd: K_2) = Unit
}
