/*
 * On every signal, whatever its value, schedules an event posting task whose retry count comes
 * from config key eventRequestRetryCount, defaulting to 2.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.event.EventRecorder

internal class EventRetryAction(private val eventHandler: EventRecorder) : ((Boolean) -> Unit) {
    override fun invoke(it: Boolean) {
        val postEventsTask = EventPosterTaskOptions(
            eventHandler.billboardConfig.getInt(
                "eventRequestRetryCount",
                2
            )
        )
        eventHandler.taskScheduler.schedule(postEventsTask)
    }
}
