/*
 * Wraps a failure report in a Failure event with the ad id and message. Recording is handed to the
 * primary thread pool instead of running on the caller.
 */
package app.billboard

import config.ThreadPools
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.EventRecorder
import ir.tapsell.mediation.billboard.ad.event.FailureEventCallback

class FailureEventLambda(val eventBus: EventRecorder) :
    Function1<FailedAdInfo, Unit> {
    override fun invoke(it: FailedAdInfo) {
        val e = Event.Failure(it.adId, message = it.message)
        ThreadPools.executePrimary(FailureEventCallback(eventBus, e))
    }
}
