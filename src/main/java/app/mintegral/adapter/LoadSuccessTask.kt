/*
 * Handles a loaded banner. It stores the view and size under the placement id, reports the fill,
 * and records the placement as loaded.
 */
package app.mintegral.adapter

import ad.request.trigger.AdLoadListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView

class LoadSuccessTask(
    private val size: BannerSize,
    private val view: MBBannerView,
    private val callback: AdLoadListener,
    private val adapter: MintegralBannerAdapter,
    private val placementId: String
) : () -> Unit {

    override fun invoke() {
        // The entry is stored before the fill is reported, so it already exists when
        // onFillResponse runs.
        adapter.bannerAds.put(
            placementId,
            MintegralBannerAd(view, size)
        )

        callback.onFillResponse(placementId, emptyList())

        // The id is added only if absent, so repeated loads leave a single entry.
        if (!adapter.loadedZoneIds.contains(placementId)) {
            adapter.loadedZoneIds.add(placementId)
        }
    }
}
