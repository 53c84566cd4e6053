/*
 * Requests display of one app open ad. If the mediator component exists, it builds an
 * AppOpenAdListener and passes a show action for the current activity to adShowManager.showAd
 * under the ad id.
 */
package ad.events

import app.ads.show.ShowInterstitialAction as ShowAppOpenAction

class ShowAppOpenAdAction(private val adId: String): () -> Unit {
    override fun invoke() {
        val mediator = getComponent(logMessage = "Unable to show app open ad.")
        // Nothing is shown when getComponent yields null.
        if (mediator == null) return
        val adSessionHolder = mediator.adShowManager
        val activity = mediator.gateway.getCurrentActivity()
        val listener = AppOpenAdListener(mediator, adId)
        adSessionHolder.showAd(adId, ShowAppOpenAction(adSessionHolder, adId, activity, listener))
    }
}
