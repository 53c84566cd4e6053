/*
 * Starts an interstitial ad request for a zone when run. It uses the session's request manager and
 * the current activity, and the result goes back to Unity through an AdRequestListener built from
 * the caller's request id. Without a mediator nothing is requested.
 */
package ad.events

import ad.request.trigger.RequestInterstitialCallback

internal class RequestInterstitialAd(
    private val zoneId: String,
    private val requestId: String
) : () -> Unit {

    override fun invoke() {
        val mediator = AdSessionRegistry.getMediator(errorMessage = "Unable to request for interstitial ad.")
        mediator?.let {
            val adManager = mediator.requestManager()
            val activity = mediator.activityProvider().currentActivity()
            adManager.requestAd(
                zoneId = zoneId,
                action = RequestInterstitialCallback(
                    adManager = adManager,
                    zoneId = zoneId,
                    activity = activity,
                    callback = AdRequestListener(requestId)
                )
            )
        }
    }
}
