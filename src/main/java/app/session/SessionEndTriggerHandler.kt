/*
 * Cancels the SESSION_END task in the scheduler, whatever Boolean it receives.
 */
package app.session

class SessionEndTriggerHandler(val flow: SessionFlow) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        flow.taskScheduler.cancel(Mode.SESSION_END)
    }
}
