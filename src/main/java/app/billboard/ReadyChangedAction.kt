package app.billboard

import app.tasks.scheduleTask

/**
 * Schedules the callback report poster task whenever the observed flag
 * changes. The flag's value itself is not used.
 */
class ReadyChangedAction(private val controller: CallbackReportQueue) : (Boolean) -> Unit {

    override fun invoke(ready: Boolean) {
        // Uses the same options object every time, for true and false alike.
        controller.taskScheduler.scheduleTask(CallbackReportPosterTaskOptions.INSTANCE)
    }
}
