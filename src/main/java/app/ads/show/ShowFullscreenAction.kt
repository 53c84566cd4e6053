/*
 * Shows a fill through a RewardedAdapter. The fill is claimed once via takeFillInfo, then
 * loadRewardedUnit gets its request id, its rewarded options, the activity and a
 * RewardedImpression that carries the listener and reportManager. The Boolean argument is not
 * used.
 */
package app.ads.show

import ad.events.AdEventListener
import ad.impression.adapter.RewardedAdapter
import ad.impression.adapter.RewardedImpression
import android.app.Activity
import ir.tapsell.mediation.adnetwork.AdOptions

internal class ShowFullscreenAction(
    private val manager: AdShowManager,
    private val adId: String,
    private val activity: Activity,
    private val listener: AdEventListener,
) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        with(manager.showHandler) {
            val adFillInfo = takeFillInfo(adId, listener)
            if (adFillInfo != null) {
                (resolveAdapterAd(adFillInfo.adNetwork, adFillInfo.type) as? RewardedAdapter)?.run {
                    loadRewardedUnit(
                        adFillInfo.requestId,
                        (adFillInfo.options as? AdOptions.RewardedOptions),
                        activity,
                        RewardedImpression(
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
