package ad.events

import ad.view.NativeAdView
import app.ads.show.ShowNativeAction
import config.MainThreadExecutor
import config.ThreadPools
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

class ShowNativeAdAction(private val adId: String): () -> Unit {
    override fun invoke() {
        val mediator = getComponent(logMessage = "Unable to show native ad.")
        if (mediator == null) return
        val activity = mediator.gateway.getCurrentActivity()
        // The view is built on the main thread, and it is handed to showAd on the primary pool
        // only after it is built.
        MainThreadExecutor().execute {
            val adView = NativeAdView.NativeAdViewBuilder(NativeAdViewContainer(activity)).build()
            ThreadPools.executePrimary {
                val adSessionHolder = mediator.adShowManager
                val listener = NativeAdListener(mediator, adId)
                adSessionHolder.showAd(adId, ShowNativeAction(adSessionHolder, adId, adView, activity, listener))
            }
        }
    }
}
