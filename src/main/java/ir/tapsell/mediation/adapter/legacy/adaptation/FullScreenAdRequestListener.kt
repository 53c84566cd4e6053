/*
 * Turns Tapsell's load callbacks for a full-screen ad into actions run on the primary thread pool.
 * Each action carries the ad manager, the load listener, the mediation request id and the zone id,
 * so the outcome stays tied to its request.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ad.request.trigger.AdLoadListener
import config.ThreadPools
import ir.tapsell.sdk.TapsellAdRequestListener
import mediation.nativead.adapter.FullScreenAdErrorAction
import mediation.nativead.adapter.FullScreenAdIdAction
import mediation.nativead.adapter.FullScreenAdManager as FullScreenAdProvider

class FullScreenAdRequestListener(
    private val adManager: FullScreenAdProvider,
    private val listener: AdLoadListener,
    private val mediationRequestId: String,
    private val zoneId: String
) : TapsellAdRequestListener() {

    /**
     * The SDK may pass a null adId, and it is forwarded unchanged to FullScreenAdIdAction without
     * a check here.
     */
    override fun onAdAvailable(adId: String?) {
        ThreadPools.executePrimary(
            FullScreenAdIdAction(
                adId,
                adManager,
                listener,
                mediationRequestId,
                zoneId
            )
        )
    }

    override fun onError(error: String?) {
        // Unlike the success path, the error action does not receive the zone id.
        ThreadPools.executePrimary(FullScreenAdErrorAction(adManager, listener, mediationRequestId, error))
    }
}
