/*
 * Starts a banner ad request for a zone when run, using the session's request manager and the
 * current activity. The result goes back to Unity through an AdRequestListener built from the
 * caller's request id.
 */
package ad.events

import ad.request.trigger.BannerSize2
import ad.request.trigger.RequestBannerCallback
import ir.tapsell.mediation.core.internal.TapsellException

internal class RequestBannerAd(
    private val zoneId: String,
    private val bannerType: Int,
    private val requestId: String
) : () -> Unit {

    override fun invoke() {
        val mediator = AdSessionRegistry.getMediator(errorMessage = "Unable to request for banner ad.")
        mediator?.let {
            val adManager = mediator.requestManager()
            val activity = mediator.activityProvider().currentActivity()
            // Maps the integer banner type to the BannerSize2 entry whose value matches. A value
            // with no matching entry throws TapsellException before any request is made, even
            // though the mediator and activity have already been fetched.
            val bannerSize = BannerSize2.values().find { it.value == bannerType }
                ?: throw TapsellException("Invalid value was received for banner type integer: $bannerType")
            adManager.requestAd(
                zoneId = zoneId,
                action = RequestBannerCallback(
                    adManager = adManager,
                    zoneId = zoneId,
                    bannerSize = bannerSize,
                    activity = activity,
                    callback = AdRequestListener(requestId)
                )
            )
        }
    }
}
