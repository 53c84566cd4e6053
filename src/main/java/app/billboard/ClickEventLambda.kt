/*
 * Turns a click report into a Click event that carries the ad id and element tag. Recording is
 * handed to the primary thread pool instead of running on the caller's thread.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.event.ClickEventCallback
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.EventRecorder
import config.ThreadPools

class ClickEventLambda(val eventBus: EventRecorder) :
    Function1<ClickedAdInfo, Unit> {
    override fun invoke(it: ClickedAdInfo) {
        val e = Event.Click(it.adId, elementTag = it.elementTag)
        ThreadPools.executePrimary(ClickEventCallback(eventBus, e))
    }
}
