/*
 * Shows a banner for one ad id at a screen position chosen by an integer. The current activity is
 * read on the calling thread. A new AdContainer is then built and added over the activity's
 * content on the main thread. Only after it is attached does the primary pool pass it, together
 * with a BannerAdListener2, to adShowManager.showAd.
 */
package ad.events

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import ad.container.AdContainer
import app.ads.show.ShowBannerAction
import config.MainThreadExecutor
import config.ThreadPools
import ir.tapsell.mediation.core.internal.TapsellException

class ShowBannerAdAction(private val position: Int, private val adId: String): () -> Unit {
    override fun invoke() {
        val mediator = getComponent(logMessage = "Unable to show banner ad.")
        // Without a mediator component, no container is created and nothing is shown.
        if (mediator == null) return
        val activity = mediator.gateway.getCurrentActivity()
        // Creating and attaching the container runs on the main thread. showAd runs only after
        // the container is added, on the primary pool.
        MainThreadExecutor().execute {
            val container = AdContainer(activity)
            // position must equal a BannerPosition value; any other integer throws (logged by the
            // executor), so nothing is attached or shown.
            val pos = BannerPosition.values().find { it.value == position } ?: throw TapsellException("Invalid value was received for banner position integer: $position")
            // Every position keeps the banner at its wrapped size and changes only the gravity.
            // For example, Top combines TOP with CENTER_HORIZONTAL, so the banner is centred along
            // the top edge. The four corner positions each pair one vertical edge with one
            // horizontal edge.
            val layoutParams = when (pos) {
                BannerPosition.Top -> { FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL) }
                BannerPosition.Bottom -> { FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL) }
                BannerPosition.TopLeft -> { FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.LEFT) }
                BannerPosition.TopRight -> { FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.RIGHT) }
                BannerPosition.BottomLeft -> { FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.LEFT) }
                BannerPosition.BottomRight -> { FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.RIGHT) }
            }
            // addContentView adds the container alongside the activity's existing content instead
            // of replacing it, placed by the gravity chosen above.
            activity.addContentView(container, layoutParams)
            ThreadPools.executePrimary {
                val adSessionHolder = mediator.adShowManager
                val listener = BannerAdListener2(mediator, adId)
                // The same container that was just attached is handed to the show action, so the
                // banner renders inside it.
                adSessionHolder.showAd(adId, ShowBannerAction(adSessionHolder, container, adId, activity, listener))
            }
        }
    }
}
