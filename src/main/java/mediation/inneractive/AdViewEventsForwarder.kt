/*
 * Receives ad view events from the Inneractive SDK and posts each one through
 * ThreadPools.executePrimary as a small action object. Click, impression and display-error events
 * reach the wrapped show listener. Collapse, expand, resize, browser-close and external-app events
 * are posted as singleton actions whose invoke does nothing. No listener method is called directly
 * from these callbacks.
 */
package mediation.inneractive

import ad.impression.adapter.AdListenerHolder
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener
import com.fyber.inneractive.sdk.external.InneractiveUnitController
import config.ThreadPools

class AdViewEventsForwarder(private val listener: AdListenerHolder.AdShowListener) :
    InneractiveAdViewEventsListener {

    override fun onAdClicked(spot: InneractiveAdSpot) {
        ThreadPools.executePrimary(AdClickedAction(listener))
    }

    override fun onAdCollapsed(spot: InneractiveAdSpot) {
        ThreadPools.executePrimary(CollapsedNoOpAction)
    }

    override fun onAdEnteredErrorState(
        spot: InneractiveAdSpot?,
        error: InneractiveUnitController.AdDisplayError
    ) {
        // The spot may be null here, and only the display error is passed on with the listener.
        ThreadPools.executePrimary(DisplayErrorAction(listener, error))
    }

    override fun onAdExpanded(spot: InneractiveAdSpot) {
        ThreadPools.executePrimary(ExpandedNoOpAction)
    }

    override fun onAdImpression(spot: InneractiveAdSpot) {
        ThreadPools.executePrimary(AdImpressionAction(listener))
    }

    override fun onAdResized(spot: InneractiveAdSpot) {
        ThreadPools.executePrimary(ResizedNoOpAction)
    }

    override fun onAdWillCloseInternalBrowser(spot: InneractiveAdSpot) {
        ThreadPools.executePrimary(CloseBrowserNoOpAction)
    }

    override fun onAdWillOpenExternalApp(spot: InneractiveAdSpot) {
        ThreadPools.executePrimary(OpenExternalAppNoOpAction)
    }

}
