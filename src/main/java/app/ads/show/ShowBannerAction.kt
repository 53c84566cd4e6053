package app.ads.show

import ad.events.BannerAdListener2
import ad.impression.adapter.BannerAdapter
import ad.impression.adapter.BannerImpression
import ads.container.AdContainer
import android.app.Activity
import android.util.Log
import config.ThreadPools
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
            // The container must be empty before a banner goes into it, so leftover children are
            // cleared with a warning.
            if (container.childCount > 0) {
                Log.w(
                    ir.tapsell.mediation.core.a_2.a(),
                    "Provided ad container cannot contain any child views. The views will be removed."
                )
                // Removal is handed to the tertiary pool instead of running inline, and loading
                // continues without waiting here.
                ThreadPools.executeTertiary {
                    container.removeAllViews()
                }
            }
            // The fill is taken after the container check, so an invalid id still clears the
            // container.
            val adFillInfo = takeFillInfo(adId, listener)
            if (adFillInfo != null) {
                (resolveAdapterAd(adFillInfo.e, adFillInfo.d) as? BannerAdapter)?.run {
                    // A non-banner adapter is skipped without any listener call, and options of
                    // another type arrive as null.
                    loadBannerUnit(
                        adFillInfo.a,
                        container,
                        (adFillInfo.i as? AdOptions.b_2),
                        activity,
                        BannerImpression(adFillInfo, listener, reportManager)
                    )
                }
            }
        }
    }

}
