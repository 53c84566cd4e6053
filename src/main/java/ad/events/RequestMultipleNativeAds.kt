/*
 * Requests several native ads for one zone when run. It passes the caller's count to
 * MultiRequestAction, along with the current activity and an AdRequestListener built from the
 * caller's request id, through the session's request manager. Without a mediator nothing is
 * requested.
 */
package ad.events

import ad.request.trigger.MultiRequestAction

internal class RequestMultipleNativeAds(
    private val zoneId: String,
    private val count: Int,
    private val requestId: String
) : () -> Unit {

    override fun invoke() {
        val mediator =
            AdSessionRegistry.getMediator(errorMessage = "Unable to request for multiple native ads.")
        mediator?.let {
            val adManager = mediator.requestManager()
            val activity = mediator.activityProvider().currentActivity()
            adManager.requestAd(
                zoneId = zoneId,
                action = MultiRequestAction(
                    adManager = adManager,
                    zoneId = zoneId,
                    activity = activity,
                    callback = AdRequestListener(requestId),
                    requestCount = count
                )
            )
        }
    }
}
