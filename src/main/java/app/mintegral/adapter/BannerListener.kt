/*
 * Receives the Mintegral banner SDK's callbacks for one banner view and placement, and hands each
 * event it acts on to ThreadPools.executePrimary as a task object. Load success and load failure
 * carry the size, view, load callback and adapter so those tasks can store or release the view.
 * Impression and click tasks need only the adapter and the placement id. Leave-app, full-screen
 * and close events are ignored.
 */
package app.mintegral.adapter

import ad.request.trigger.AdLoadListener
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import config.ThreadPools

class BannerListener(
    private val size: BannerSize,
    private val view: MBBannerView,
    private val callback: AdLoadListener,
    private val adapter: MintegralBannerAdapter,
    private val placementId: String
) : BannerAdListener {

    /**
     * The SDK's ids argument is not used; the placement id given at construction keys all
     * follow-up state.
     */
    override fun onLoadSuccessed(ids: MBridgeIds) {
        ThreadPools.executePrimary(
            LoadSuccessTask(
                size,
                view,
                callback,
                adapter,
                placementId
            )
        )
    }

    override fun onLoadFailed(
        ids: MBridgeIds,
        message: String
    ) {
        ThreadPools.executePrimary(
            LoadFailedTask(
                callback,
                placementId,
                message,
                adapter,
                view
            )
        )
    }

    override fun onLogImpression(ids: MBridgeIds) {
        ThreadPools.executePrimary(
            ImpressionTask(adapter, placementId)
        )
    }

    override fun onClick(ids: MBridgeIds) {
        ThreadPools.executePrimary(
            ClickTask(adapter, placementId)
        )
    }

    override fun onLeaveApp(ids: MBridgeIds) = Unit

    override fun showFullScreen(ids: MBridgeIds) = Unit

    override fun closeFullScreen(ids: MBridgeIds) = Unit

    override fun onCloseBanner(ids: MBridgeIds) = Unit
}
