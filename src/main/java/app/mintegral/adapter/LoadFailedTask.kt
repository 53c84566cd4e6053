/*
 * Reports a banner load failure to the load callback with the SDK message and an empty list, and
 * may then release the view.
 */
package app.mintegral.adapter

import ad.request.trigger.AdLoadListener
import com.mbridge.msdk.out.MBBannerView
import config.ThreadPools

class LoadFailedTask(
    private val callback: AdLoadListener,
    private val placementId: String,
    private val message: String,
    private val adapter: MintegralBannerAdapter,
    private val view: MBBannerView
) : () -> Unit {

    override fun invoke() {
        callback.onFillError(placementId, message, emptyList())

        // The view is released on the tertiary pool only when this placement is not yet in
        // loadedZoneIds; if the id is already there, the view is kept.
        if (!adapter.loadedZoneIds.contains(placementId)) {
            adapter.loadedZoneIds.add(placementId)
            ThreadPools.executeTertiary(ReleaseViewTask(view))
        }
    }
}
