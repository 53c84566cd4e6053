/*
 * Unloads a native ad when run. It looks up the ad's fill record by ad id through the session's
 * show manager, resolves that fill's network adapter, and unloads the ad only if the adapter
 * handles native ads. A missing mediator, show manager or fill record ends the work quietly.
 */
package ad.events

import ad.impression.adapter.NativeAdapter
import ir.tapsell.mediation.ad.AdFillInfo

internal class DestroyNativeAd(private val adId: String) : () -> Unit {

    override fun invoke() {
        val mediator = AdSessionRegistry.getMediator(errorMessage = "Unable to destroy native ad.")
        mediator?.let {
            val adManager = mediator.showManager()
            adManager?.let { manager ->
                val handler = manager.showHandler
                val adState = handler.adStateHolder
                val adFillInfo: AdFillInfo? = adState.adFills[adId]
                adFillInfo?.let {
                    val adAdapterAd = handler.resolveAdapterAd(
                        adFillInfo.adNetwork,
                        adFillInfo.type
                    )
                    // A non-native adapter leaves both the ad and its fill record untouched.
                    if (adAdapterAd is NativeAdapter) {
                        adAdapterAd.unloadNative(adFillInfo.requestId)
                        // The entry removed is keyed by the fill's request id, not by the ad id
                        // used for the lookup.
                        handler.adStateHolder.adFills.remove(adFillInfo.requestId)
                    }
                }
            }
        }
    }
}
