/*
 * Passes banner view callbacks from the Tapsell SDK on to the mediation layer. Each callback wraps
 * its data in an action object and hands it to ThreadPools.executePrimary instead of acting on the
 * calling thread. Load outcomes (filled, error, no ad, no network) go to the AdLoadListener, a
 * click goes to the BannerAdapter, and a hide does nothing. Each instance holds one
 * mediationRequestId, so every action it queues carries that id.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner

import mediation.nativead.adapter.BannerAdapter
import mediation.nativead.adapter.BannerLoadErrorAction
import mediation.nativead.adapter.BannerLoadedAction
import mediation.nativead.adapter.BannerNoAdAction
import mediation.nativead.adapter.BannerNoConnectionAction
import mediation.nativead.adapter.BannerRequestFlagAction
import config.ThreadPools
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener
import ad.request.trigger.AdLoadListener

class BannerEventListener(
    private val listener: AdLoadListener,
    private val mediationRequestId: String,
    private val bannerAdapter: BannerAdapter,
    private val bannerView: TapsellBannerView
): TapsellBannerViewEventListener {
    /**
     * A click is sent to the adapter rather than the load listener, keyed by the same request id.
     */
    override fun onAdClicked() {
        ThreadPools.executePrimary(
            BannerRequestFlagAction(
                bannerAdapter,
                mediationRequestId
            )
        )
    }

    override fun onError(message: String) {
        ThreadPools.executePrimary(
            BannerLoadErrorAction(
                listener,
                mediationRequestId,
                message
            )
        )
    }

    /**
     * No action is queued when the banner is hidden.
     */
    override fun onHideBannerView() {
    }

    override fun onNoAdAvailable() {
        ThreadPools.executePrimary(
            BannerNoAdAction(
                listener,
                mediationRequestId
            )
        )
    }

    override fun onNoNetwork() {
        ThreadPools.executePrimary(
            BannerNoConnectionAction(
                listener,
                mediationRequestId
            )
        )
    }

    /**
     * Only the filled case passes the adapter and the view along with the listener.
     */
    override fun onRequestFilled() {
        ThreadPools.executePrimary(
            BannerLoadedAction(
                listener,
                mediationRequestId,
                bannerAdapter,
                bannerView
            )
        )
    }
}
