/*
 * Keeps one presenter per ad id, picking the presenter class from the loaded ad's type and storing
 * it in an insertion-ordered map. Every lookup and alias method reads or writes that one map.
 */
package app.billboard

import android.widget.FrameLayout
import ads.cache.AdType
import ir.tapsell.mediation.core.internal.TapsellException

class AdPresenterRegistry {
    /**
     * A repeated id replaces the earlier presenter but keeps the position the id first got in
     * iteration order.
     */
    val presenters: MutableMap<String, OnboardAdView> = LinkedHashMap()

    fun getPresenter(adId: String): OnboardAdView? {
        return presenters[adId]
    }

    fun registerPresenter(adId: String, ad: BillboardAd, container: FrameLayout) {
        // The when is an expression, so it must cover every AdType and a new constant needs a
        // branch here; PRE_ROLL throws before anything is stored, so the map is left unchanged.
        val presenter = when (ad.type) {
            AdType.REWARDED -> FeedAdView(ad, container)
            AdType.INTERSTITIAL -> InlineAdView(ad, container)
            AdType.APP_OPEN -> AppOpenPresenter(ad, container)
            AdType.BANNER -> BannerAdView(ad, container)
            AdType.NATIVE -> UnityNativeAd(ad, container)
            AdType.PRE_ROLL -> throw TapsellException("Unsupported ad type received in onBoardAd registration: `PreRoll`.")
        }
        presenters[adId] = presenter
    }

    /**
     * The registry under the names its readers use: the presenters by ad id, and the registering
     * of a loaded ad's presenter in its container.
     */
    val ads get() = presenters

    fun find(adId: String) = presenters[adId]

    fun bind(adId: String, ad: BillboardAd, container: FrameLayout) = registerPresenter(adId, ad, container)

    fun render(adId: String, ad: BillboardAd, container: FrameLayout) = registerPresenter(adId, ad, container)

    operator fun get(adId: String) = presenters[adId]
}
