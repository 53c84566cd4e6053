package mediation.nativead.adapter

import ir.tapsell.sdk.bannerads.TapsellBannerView
import ad.request.trigger.AdLoadListener
import ui.utils.ViewUtils

internal class BannerLoadedAction(
    val listener: AdLoadListener,
    val adId: String,
    val adapter: BannerAdapter,
    val view: TapsellBannerView
) : () -> Unit {

    /**
     * The view is stored before onFillResponse so loadBannerUnit can find it once notified.
     */
    override fun invoke() {
        adapter.bannerViews[adId] = view
        listener.onFillResponse(adId, emptyList())
        ViewUtils.getOrCreateState(adapter.fullScreenImpressed, adId).postValue(true)
    }
}
