/*
 * A background action that schedules CoreUpdateTask on the manager's scheduler, unless the SDK
 * state read from the config is disabled.
 */
package mediation.configuration

import ir.tapsell.mediation.core.state

class ScheduleCoreTaskAction(
    private val manager: AdNetworkManager
) : () -> Unit {

    override fun invoke() {
        val state = manager.tapsellConfig.state()
        if (!state.isDisabled()) {
            manager.taskScheduler.schedule(CoreUpdateTask)
        }
    }
}
