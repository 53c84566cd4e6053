package mediation.nativead.adapter

import ir.tapsell.sdk.bannerads.TapsellBannerView
import request.AdLoadListener
import ui.utils.ViewUtils

internal class BannerLoadedAction(
    val listener: AdLoadListener,
    val adId: String,
    val adapter: BannerAdapter,
    val view: TapsellBannerView
) : () -> Unit {

    /**
     * The view is stored before onAdLoaded so loadBannerUnit can find it once notified.
     */
    override fun invoke() {
        adapter.bannerViews[adId] = view
        listener.onAdLoaded(adId, emptyList())
        ViewUtils.getOrCreateState(adapter.fullScreenImpressed, adId).value = true
    }
}
