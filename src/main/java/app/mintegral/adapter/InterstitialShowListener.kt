/*
 * Forwards show-time events of one interstitial handler to the mediation AdListener, posting each
 * on the primary pool. loadInterstitialUnit installs it in place of the load listener just before
 * show, so the load callbacks here stay empty. Impressions, clicks, closes and show failures are
 * reported; the other callbacks do nothing.
 */
package app.mintegral.adapter

import ad.impression.adapter.AdListenerHolder.AdListener
import app.ads.show.AdCompletionState
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import config.executePrimary as executeOnPrimaryPool

internal class InterstitialShowListener(
    private val listener: AdListener,
    private val adapter: MintegralInterstitialAdapter
) : NewInterstitialListener {

    override fun onResourceLoadSuccess(ids: MBridgeIds) {

    }

    override fun onResourceLoadFail(
        ids: MBridgeIds,
        message: String
    ) {

    }

    override fun onAdShow(ids: MBridgeIds) {
        executeOnPrimaryPool(
            listener::onAdImpression
        )
    }

    override fun onAdClicked(ids: MBridgeIds) {
        executeOnPrimaryPool(
            listener::onAdClicked
        )
    }

    override fun onAdClose(
        ids: MBridgeIds,
        info: RewardInfo
    ) {
        executeOnPrimaryPool {
            // The close is reported as COMPLETED only when isCompleteView is true. False reports
            // SKIPPED, so closing before the view completes counts as skipped.
            listener.reportClosed(
                when(info.isCompleteView) {
                    true -> AdCompletionState.COMPLETED
                    else -> AdCompletionState.SKIPPED
                }
            )
        }
    }

    override fun onVideoComplete(ids: MBridgeIds) {

    }

    override fun onEndcardShow(ids: MBridgeIds) {

    }

    override fun onLoadCampaignSuccess(ids: MBridgeIds) {

    }

    override fun onShowFail(
        ids: MBridgeIds,
        message: String
    ) {
        executeOnPrimaryPool {
            // The SDK's error text is passed on unchanged as the failure reason.
            listener.reportFailure(message)
        }
    }

    override fun onAdCloseWithNIReward(
        ids: MBridgeIds,
        info: RewardInfo
    ) {

    }
}
