/*
 * Requests display of one interstitial ad id. If the mediator component exists, it wraps an
 * InterstitialAdListener and the current activity in a ShowRewardedAction and passes it to
 * adShowManager.showAd.
 */
package ad.events

import app.ads.show.ShowRewardedAction

class ShowInterstitialAction(private val adId: String): () -> Unit {
    override fun invoke() {
        val mediator = getComponent(logMessage = "Unable to show interstitial ad.")
        if (mediator == null) return
        val adSessionHolder = mediator.adShowManager
        val activity = mediator.gateway.getCurrentActivity()
        val listener = InterstitialAdListener(mediator, adId)
        adSessionHolder.showAd(adId, ShowRewardedAction(adSessionHolder, adId, activity, listener))
    }
}
