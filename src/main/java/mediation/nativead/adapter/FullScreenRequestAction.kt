package mediation.nativead.adapter

import android.content.Context
import config.ModeHolder
import ir.tapsell.mediation.adapter.legacy.adaptation.`FullScreenAdProvider$requestForAd$1$2`
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellAdRequestOptions
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.PlatformHelper
import request.AdLoadListener

internal class FullScreenRequestAction(
    val context: Context,
    val zoneId: String,
    val adManager: FullScreenAdManager,
    val listener: AdLoadListener,
    val requestId: String
) : () -> Unit {

    /**
     * Requests an ad for the zone, tagged as mediation, with the dev platform taken from the
     * current mode name; the callback gets the manager, listener and both ids.
     */
    override fun invoke() {
        Tapsell.requestAd(context, zoneId,
            TapsellAdRequestOptions().apply {
                sdkPlatform = SdkPlatformEnum.MEDIATION
                devPlatform = PlatformHelper.getInstance()
                    .apply { setPlatform(ModeHolder.getCurrentMode().name) }.platform
            },
            `FullScreenAdProvider$requestForAd$1$2`(adManager, listener, requestId, zoneId)
        )
    }
}
