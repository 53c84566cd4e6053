// Stand-in for the Fyber (Inneractive) ad SDK (not available here), written for this project from
// its callers: only the members it calls. It is not Fyber's code. See FyberStandIn for behaviour.
package com.fyber.inneractive.sdk.external

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** Shows the ad of the spot it is added to, once the spot filled and selected it. */
abstract class InneractiveUnitController {
    class AdDisplayError(message: String?) : Exception(message)

    @Volatile
    internal var adSpot: InneractiveAdSpot? = null

    private var shown = false

    /** Puts the filled ad on screen, once; false if it is not filled, destroyed or already shown. */
    internal fun display(): Boolean {
        val spot = adSpot ?: return false
        synchronized(this) {
            if (shown || spot.destroyed || spot.selectedUnitController !== this) return false
            shown = true
        }
        FyberStandIn.displayed(spot.spotId!!, this)
        return true
    }

    internal abstract fun clicked()
}

interface InneractiveAdViewEventsListener {
    fun onAdImpression(spot: InneractiveAdSpot)
    fun onAdClicked(spot: InneractiveAdSpot)
    fun onAdWillCloseInternalBrowser(spot: InneractiveAdSpot)
    fun onAdWillOpenExternalApp(spot: InneractiveAdSpot)
    fun onAdEnteredErrorState(spot: InneractiveAdSpot?, error: InneractiveUnitController.AdDisplayError)
    fun onAdExpanded(spot: InneractiveAdSpot)
    fun onAdResized(spot: InneractiveAdSpot)
    fun onAdCollapsed(spot: InneractiveAdSpot)
}

/** Banner: [bindView] puts the filled ad's view in a layout and displays it. */
class InneractiveAdViewUnitController : InneractiveUnitController() {
    @Volatile
    var eventsListener: InneractiveAdViewEventsListener? = null

    /** The ad's video content; the stand-in plays no video. */
    fun addContentController(controller: InneractiveFullscreenVideoContentController) = Unit

    /** On the main thread: adds the ad's view to [layout] if it was filled and not shown yet. */
    fun bindView(layout: ViewGroup) {
        if (!display()) return
        layout.addView(View(layout.context))
        FyberStandIn.post { eventsListener?.onAdImpression(adSpot!!) }
    }

    override fun clicked() {
        eventsListener?.onAdClicked(adSpot!!)
    }
}

class InneractiveFullscreenVideoContentController

interface InneractiveFullscreenAdEventsListener {
    fun onAdImpression(spot: InneractiveAdSpot)
    fun onAdClicked(spot: InneractiveAdSpot)
    fun onAdEnteredErrorState(spot: InneractiveAdSpot?, error: InneractiveUnitController.AdDisplayError)
    fun onAdDismissed(spot: InneractiveAdSpot)
}

fun interface InneractiveFullScreenAdRewardedListener {
    fun onAdRewarded(spot: InneractiveAdSpot)
}

/** Full-screen (interstitial or rewarded): [show] displays the filled ad, once. */
class InneractiveFullscreenUnitController : InneractiveUnitController() {
    @Volatile
    var eventsListener: InneractiveFullscreenAdEventsListener? = null

    @Volatile
    var rewardedListener: InneractiveFullScreenAdRewardedListener? = null

    fun show(activity: Activity) {
        FyberStandIn.post {
            if (display()) eventsListener?.onAdImpression(adSpot!!)
            else eventsListener?.onAdEnteredErrorState(adSpot, AdDisplayError("Ad not ready"))
        }
    }

    override fun clicked() {
        eventsListener?.onAdClicked(adSpot!!)
    }

    internal fun rewarded() {
        rewardedListener?.onAdRewarded(adSpot!!)
    }

    internal fun dismissed() {
        eventsListener?.onAdDismissed(adSpot!!)
    }
}
