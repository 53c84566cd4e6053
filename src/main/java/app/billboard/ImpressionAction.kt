/*
 * Wraps each received id in an impression event and hands it, with the event recorder, to the
 * primary thread pool as a callback.
 */
package app.billboard

import config.ThreadPools
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.EventRecorder
import ir.tapsell.mediation.billboard.ad.event.ImpressionEventCallback

internal class ImpressionAction(private val eventHandler: EventRecorder) : ((String) -> Unit) {
    override fun invoke(it: String) {
        val impressionEvent = Event.Impression(it)
        ThreadPools.executePrimary(ImpressionEventCallback(eventHandler, impressionEvent))
    }

}
