package mediation.inneractive

import ad.container.AdContainer
import android.content.Context
import android.widget.FrameLayout
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController

/**
 * A filled banner spot, with the layout (made from [context]) that its ad view is bound into, and
 * the container it is shown in once shown.
 */
class BannerAd(context: Context, val spot: InneractiveAdSpot) {
    private val layout = FrameLayout(context)
    var container: AdContainer? = null

    /** On the main thread: binds the ad into its layout and places that in [container]. */
    fun show(container: AdContainer, listener: InneractiveAdViewEventsListener) {
        val controller = spot.selectedUnitController as InneractiveAdViewUnitController
        controller.eventsListener = listener
        controller.bindView(layout)
        container.addView(layout)
    }
}
