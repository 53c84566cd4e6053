package app.billboard

import config.NamedScheduledExecutor
import app.util.Clock

class PendingRegistry {
    private val notifier = NamedScheduledExecutor("notifying utility", 1)
    private val pendingEntries: MutableMap<String, ScheduledTask2> = mutableMapOf()
    private val completedEntries: MutableMap<String, PausedTask2> = mutableMapOf()

    /**
     * Also cancels the scheduled task, so a removed entry never fires.
     */
    fun removePending(id: String) = pendingEntries.remove(id)?.also { notifier.remove(it.todo) }

    fun markCompleted(id: String) {
        removePending(id)?.also {
            completedEntries[id] = PausedTask2(
                it.todo,
                it.triggerTime.plus(it.delay).minus(Clock.now())
            )
        }
    }

}
