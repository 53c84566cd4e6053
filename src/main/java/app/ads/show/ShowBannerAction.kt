/*
 * Shows a banner fill in a container the caller supplies. It has the (Boolean) -> Unit shape that
 * AdShowManager.showAd takes as its callback, and it ignores the Boolean. It clears the container,
 * claims the fill once through takeFillInfo, and passes the fill to the banner adapter of its
 * network.
 */
package app.ads.show

import ad.events.BannerAdListener2
import ad.impression.adapter.BannerAdapter
import ad.impression.adapter.BannerImpression
import ad.container.AdContainer
import android.app.Activity
import android.util.Log
import config.MainThreadExecutor
import ir.tapsell.mediation.adnetwork.AdOptions

internal class ShowBannerAction(
    private val manager: AdShowManager,
    private val container: AdContainer,
    private val adId: String,
    private val activity: Activity,
    private val listener: BannerAdListener2
) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        with(manager.showHandler) {
            if (container.childCount > 0) {
                Log.w(
                    ir.tapsell.mediation.core.LogTags.getTapsellTag(),
                    "Provided ad container cannot contain any child views. The views will be removed."
                )
                // Removal is handed to the main thread instead of running inline, and loading
                // continues without waiting here.
                MainThreadExecutor().execute {
                    container.removeAllViews()
                }
            }
            // For an id already shown or unknown, listener gets onFailed and nothing is loaded.
            val adFillInfo = takeFillInfo(adId, listener)
            if (adFillInfo != null) {
                (resolveAdapterAd(adFillInfo.adNetwork, adFillInfo.type) as? BannerAdapter)?.run {
                    loadBannerUnit(
                        adFillInfo.requestId,
                        container,
                        (adFillInfo.options as? AdOptions.BannerOptions),
                        activity,
                        BannerImpression(adFillInfo, listener, reportManager)
                    )
                }
            }
        }
    }

}
