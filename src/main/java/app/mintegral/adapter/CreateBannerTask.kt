/*
 * Builds one Mintegral banner and starts loading it. It creates the view, initializes it with the
 * size and the zone's two ids, and attaches a BannerListener that routes results back to the
 * adapter.
 */
package app.mintegral.adapter

import ad.request.trigger.AdLoadListener
import android.app.Activity
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView

class CreateBannerTask(
    private val activity: Activity?,
    private val adapter: MintegralBannerAdapter,
    private val size: BannerSize,
    private val config: ZoneInfo,
    private val callback: AdLoadListener,
    private val placementId: String
) : () -> Unit {

    override fun invoke() {
        // A null activity falls back to the adapter's context.
        val resolvedContext = activity ?: adapter.context
        val bannerView = MBBannerView(resolvedContext)

        // The SDK receives config.placementId, while the listener keys state by the constructor's
        // placementId.
        bannerView.init(
            size,
            config.placementId,
            config.unitId
        )

        val listener = BannerListener(
            size,
            bannerView,
            callback,
            adapter,
            placementId
        )

        // The listener is attached before load is called, so the load result has a receiver.
        bannerView.setBannerAdListener(listener)
        bannerView.load()
    }
}
