/*
 * Passes load results for one interstitial request to the mediation load listener, posting each
 * result on the primary pool. MintegralInterstitialAdapter attaches this listener before calling
 * load. On success the handler is saved in interstitialAds under the request id; on failure the
 * SDK message becomes the fill error. The show callbacks stay empty because loadInterstitialUnit
 * swaps in a different listener before showing.
 */
package app.mintegral.adapter

import ad.request.trigger.AdLoadListener
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import config.executePrimary as executeOnPrimaryPool

internal class InterstitialLoadListener(
    private val adapter: MintegralInterstitialAdapter,
    private val id: String,
    private val handler: MBNewInterstitialHandler,
    private val listener: AdLoadListener,
) : NewInterstitialListener {

    override fun onResourceLoadSuccess(ids: MBridgeIds) {
        executeOnPrimaryPool {
            // The handler is saved before onFillResponse so that a show started by that response
            // can find it.
            adapter.interstitialAds[id] = handler
            listener.onFillResponse(id, emptyList())
        }
    }

    override fun onResourceLoadFail(
        ids: MBridgeIds,
        message: String
    ) {
        executeOnPrimaryPool {
            listener.onFillError(id, message, emptyList())
        }
    }

    override fun onAdShow(ids: MBridgeIds) {

    }

    override fun onAdClicked(ids: MBridgeIds) {

    }

    override fun onAdClose(
        ids: MBridgeIds,
        info: RewardInfo
    ) {

    }

    override fun onVideoComplete(ids: MBridgeIds) {

    }

    override fun onEndcardShow(ids: MBridgeIds) {

    }

    override fun onLoadCampaignSuccess(ids: MBridgeIds) {

    }

    override fun onShowFail(
        ids: MBridgeIds,
        errorMsg: String
    ) {

    }

    override fun onAdCloseWithNIReward(
        ids: MBridgeIds,
        info: RewardInfo
    ) {

    }
}
