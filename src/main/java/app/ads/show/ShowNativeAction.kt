/*
 * Shows a native fill in a NativeAdView the caller provides. takeFillInfo claims the fill once,
 * then the NativeAdapter's loadNativeUnit receives the request id, the view, the native options,
 * the activity and a NativeImpression.
 */
package app.ads.show

import ad.events.NativeAdListener
import ad.impression.adapter.NativeAdapter
import ad.impression.adapter.NativeImpression
import ad.view.NativeAdView
import android.app.Activity
import ir.tapsell.mediation.adnetwork.AdOptions

internal class ShowNativeAction(
    private val manager: AdShowManager,
    private val adId: String,
    private val view: NativeAdView,
    private val activity: Activity,
    private val listener: NativeAdListener
) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        with(manager.showHandler) {
            // A null result means the listener has already received onFailed, because the id was
            // already shown or is unknown.
            val adFillInfo = takeFillInfo(adId, listener)
            if (adFillInfo != null) {
                (resolveAdapterAd(adFillInfo.adNetwork, adFillInfo.type) as? NativeAdapter)?.run {
                    loadNativeUnit(
                        adFillInfo.requestId,
                        view,
                        (adFillInfo.options as? AdOptions.Native),
                        activity,
                        NativeImpression(adFillInfo, listener, reportManager)
                    )
                }
            }
        }
    }

}
