/*
 * Runs the show step for a loaded ad id. The ad is taken out of the show courier's cache, and a
 * miss reports not-found to the listener. On a hit it builds a full-size frame, registers a
 * presenter for the id and starts the show state. The listener is then subscribed to that id's
 * callbacks, and a notify action is queued on its show callbacks.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import config.ThreadPools

class ShowAfterLoadAction(
    private val adapter: BillboardAdapter2,
    private val adId: String,
    private val listener: AdListenerHolder.AdListener
) : () -> Unit {

    override fun invoke() {
        val courier = adapter.showCourier
        // a loaded ad can be shown only once, so it is taken out of the cache
        when (val ad = courier.bannerSizeCache.entries.remove(adId)) {
            // Posted to the primary pool because this action itself runs on the tertiary pool.
            null -> ThreadPools.executePrimary(AdNotFoundAction(listener))
            else -> {
                val frameLayout = FrameLayout(courier.context)
                // The ad fills whatever parent hosts this frame.
                frameLayout.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                courier.presenterRegistry.registerPresenter(adId, ad, frameLayout)
                courier.stateNotifier.initShowAd(adId)
                adapter.listenerNotifier.subscribe(adId, listener)
                val notifier = adapter.listenerNotifier.notifier
                val action = PostNotifyUnknownAction(listener)
                addToMultiMap(notifier.showCallbacks, adId, action)
            }
        }
    }
}
