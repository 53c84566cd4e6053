/*
 * Requests a full-screen Tapsell ad for a zone when invoked. The request is marked as a mediation
 * request. The result goes to a FullScreenAdRequestListener, which receives the manager, the load
 * listener, the request id and the zone id.
 */
package mediation.nativead.adapter

import android.content.Context
import config.ModeHolder
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdRequestListener
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellAdRequestOptions
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.PlatformHelper
import ad.request.trigger.AdLoadListener

internal class FullScreenRequestAction(
    val context: Context,
    val zoneId: String,
    val adManager: FullScreenAdManager,
    val listener: AdLoadListener,
    val requestId: String
) : () -> Unit {

    override fun invoke() {
        Tapsell.requestAd(context, zoneId,
            TapsellAdRequestOptions().apply {
                sdkPlatform = SdkPlatformEnum.MEDIATION
                // The developer platform is the PlatformHelper singleton's value after it is set
                // to the current mode's name.
                devPlatform = PlatformHelper.getInstance()
                    .apply { setPlatform(ModeHolder.currentMode.name) }.platform
            },
            FullScreenAdRequestListener(adManager, listener, requestId, zoneId)
        )
    }
}
