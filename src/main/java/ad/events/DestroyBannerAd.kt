/*
 * Unloads a banner ad when run. It looks up the ad's fill record by ad id through the session's
 * show manager, resolves that fill's network adapter, and unloads the banner only if the adapter
 * handles banners. A missing mediator, show manager or fill record ends the work quietly.
 */
package ad.events

import ad.impression.adapter.BannerAdapter
import ir.tapsell.mediation.ad.AdFillInfo

internal class DestroyBannerAd(private val adId: String) : () -> Unit {

    override fun invoke() {
        val mediator = AdSessionRegistry.getMediator(errorMessage = "Unable to destroy banner ad.")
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
                    // A non-banner adapter leaves both the ad and its fill record untouched.
                    if (adAdapterAd is BannerAdapter) {
                        adAdapterAd.unloadBanner(adFillInfo.requestId)
                        // The entry removed is keyed by the fill's request id, not by the ad id
                        // used for the lookup.
                        handler.adStateHolder.adFills.remove(adFillInfo.requestId)
                    }
                }
            }
        }
    }
}
