/*
 * Shows an ad by id when run. The session's show manager receives a ShowFullscreenAction that
 * holds the current activity and an AdEventListener bound to the mediator and this ad id. Without
 * a mediator nothing is shown.
 */
package ad.events

import app.ads.show.ShowFullscreenAction

internal class ShowRewardedAd(
    private val adId: String
) : () -> Unit {

    override fun invoke() {
        val mediator = AdSessionRegistry.getMediator(errorMessage = "Unable to show rewarded ad.")
        mediator?.let {
            val adManager = mediator.showManager()
            val activity = mediator.activityProvider().currentActivity()
            val adListener = AdEventListener(mediator, adId)
            adManager.showAd(
                adId,
                callback = ShowFullscreenAction(
                    manager = adManager,
                    adId = adId,
                    activity = activity,
                    listener = adListener
                )
            )
        }
    }
}
