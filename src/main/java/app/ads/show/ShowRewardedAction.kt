/*
 * Shows a fill through an InterstitialAdapter. takeFillInfo claims the fill once, then
 * loadInterstitialUnit gets the request id, the interstitial options, the activity and an
 * InterstitialImpression with the listener and reportManager.
 */
package app.ads.show

import ad.events.InterstitialAdListener
import ad.impression.adapter.InterstitialAdapter
import ad.impression.adapter.InterstitialImpression
import android.app.Activity
import ir.tapsell.mediation.adnetwork.AdOptions

internal class ShowRewardedAction(
    private val manager: AdShowManager,
    private val adId: String,
    private val activity: Activity,
    private val listener: InterstitialAdListener
) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        with(manager.showHandler) {
            val adFillInfo = takeFillInfo(adId, listener)
            if (adFillInfo != null) {
                (resolveAdapterAd(adFillInfo.adNetwork, adFillInfo.type) as? InterstitialAdapter)?.run {
                    loadInterstitialUnit(
                        adFillInfo.requestId,
                        (adFillInfo.options as? AdOptions.InterstitialOptions),
                        activity,
                        InterstitialImpression(
                            adFillInfo,
                            listener,
                            reportManager
                        )
                    )
                }
            }
        }
    }

}
