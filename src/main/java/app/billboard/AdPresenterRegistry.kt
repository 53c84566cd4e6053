package app.billboard

import android.widget.FrameLayout
import ads.cache.AdType
import ir.tapsell.mediation.core.internal.TapsellException

/**
 * Maps ad id to its presenter; registering the same id again replaces the earlier one.
 */
class AdPresenterRegistry {
    private val presenters: MutableMap<String, AdPage> = LinkedHashMap()

    fun getPresenter(adId: String): AdPage? {
        return presenters[adId]
    }

    fun registerPresenter(adId: String, ad: BillboardAd, container: FrameLayout) {
        val presenter = when (ad.type) {
            AdType.REWARDED -> FeedAdView(ad, container)
            AdType.INTERSTITIAL -> InlineAdView(ad, container)
            AdType.APP_OPEN -> AppOpenPresenter(ad, container)
            AdType.BANNER -> BannerAdView(ad, container)
            AdType.NATIVE -> UnityNativeAd(ad, container)
            // PRE_ROLL throws before anything is stored.
            AdType.PRE_ROLL -> throw TapsellException("Unsupported ad type received in onBoardAd registration: `PreRoll`.")
        }
        presenters[adId] = presenter
    }
}
