/*
 * Shows a cached ad by rendering it into a new full-size root view, presenting it and then wiring
 * the listener to its display and finish events. When the id is not cached, the listener's failure
 * is reported on the primary thread pool.
 */
package app.billboard

import android.view.ViewGroup
import android.widget.FrameLayout
import ad.impression.adapter.AdListenerHolder
import config.ThreadPools

class ShowAdLambda(
    val adHost: AdHost,
    val adId: String,
    val listener: AdListenerHolder.RewardedShowListener
) :
    Function0<Unit> {
    override fun invoke() {
        val courier = adHost.courier
        // Removing the ad from the cache means each id can be shown once; a second call with the
        // same id takes the not-found branch.
        val ad = courier.cache.ads.remove(adId)

        if (ad != null) {
            val root = FrameLayout(courier.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            courier.renderer.render(adId, ad, root)
            courier.presenter.present(adId)

            // The listener is attached and subscribed only after render and present have run for
            // this id.
            val notifier = adHost.adStateNotifier
            notifier.attachListener(adId, listener)
            AdEventStreams.subscribeForAd(notifier.eventHub.displayEvents, adId, DisplayEventLambda(listener))
            AdEventStreams.subscribeForAd(notifier.eventHub.finishEvents, adId, FinishEventLambda(listener))
        } else {
            ThreadPools.executePrimary(AdNotFoundLambda(listener))
        }
    }
}
