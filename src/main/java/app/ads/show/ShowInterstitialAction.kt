/*
 * Shows a fill as an app-open ad. After takeFillInfo claims the fill, an AppOpenAdapter loads it
 * with the AppOpenOptions, the activity and an AppOpenImpression around the listener and
 * reportManager.
 */
package app.ads.show

import ad.events.AppOpenAdListener
import ad.impression.adapter.AppOpenAdapter
import ad.impression.adapter.AppOpenImpression
import android.app.Activity
import ir.tapsell.mediation.adnetwork.AdOptions

internal class ShowInterstitialAction(
    private val manager: AdShowManager,
    private val adId: String,
    private val activity: Activity,
    private val listener: AppOpenAdListener
) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        with(manager.showHandler) {
            val adFillInfo = takeFillInfo(adId, listener)
            if (adFillInfo != null) {
                (resolveAdapterAd(adFillInfo.adNetwork, adFillInfo.type) as? AppOpenAdapter)?.run {
                    loadAppOpenAd(
                        adFillInfo.requestId,
                        (adFillInfo.options as? AdOptions.AppOpenOptions),
                        activity,
                        AppOpenImpression(adFillInfo, listener, reportManager)
                    )
                }
            }
        }
    }

}
