package liftoff.ads

import ad.request.trigger.AdLoadListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.BaseAdListener
import com.vungle.ads.BannerAd
import config.executePrimary
import state.getOrCreateState

/**
 * SDK callbacks of one banner. Each is moved onto the primary executor before it touches adapter
 * state or the listener.
 */
internal class LiftoffBannerListener(
    private val adapter: LiftoffBannerAdapter,
    private val adId: String,
    private val bannerAd: BannerAd,
    private val listener: AdLoadListener,
) : BaseAdListener {
    /** The banner becomes available to loadBannerUnit only after this callback. */
    override fun onAdLoaded(baseAd: BaseAd) {
        executePrimary {
            adapter.loadedBanners[adId] = bannerAd
            listener.onFillResponse(adId, emptyList())
        }
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        executePrimary {
            listener.onFillError(adId, adError.errorMessage, emptyList())
        }
    }

    override fun onAdImpression(baseAd: BaseAd) {
        executePrimary { getOrCreateState(adapter.impressionSignals, adId).post(true) }
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        executePrimary { getOrCreateState(adapter.errorSignals, adId).post(true) }
    }

    /** A click that takes the user out of the app; the click itself is not reported twice. */
    override fun onAdLeftApplication(baseAd: BaseAd) {
        executePrimary { getOrCreateState(adapter.leftAppSignals, adId).post(true) }
    }

    override fun onAdClicked(baseAd: BaseAd) = Unit

    override fun onAdStart(baseAd: BaseAd) = Unit

    override fun onAdEnd(baseAd: BaseAd) = Unit
}
