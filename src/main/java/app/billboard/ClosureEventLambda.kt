/*
 * Given a closed ad's id, looks the ad up among the onboard ads and records a closure event. The
 * event lists each page's completed flag in page order, and recording runs on the primary thread
 * pool.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.event.ClosureEventCallback
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.EventRecorder
import config.ThreadPools

class ClosureEventLambda(val eventBus: EventRecorder) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        // An id with no onboard ad produces no event at all.
        val closedAd = eventBus.onboardAdsHolder.find(it)
        closedAd?.let { closed ->
            val completedPages = mutableListOf<Boolean>()
            closed.ad.pages.forEach { page ->
                completedPages.add(page.completed)
            }
            val e = Event.Closure(adId = it, completionState = completedPages)
            ThreadPools.executePrimary(ClosureEventCallback(eventBus, e))
        }
    }
}
