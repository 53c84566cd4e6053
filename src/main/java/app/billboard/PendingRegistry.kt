package app.billboard

import config.NamedScheduledExecutor
import app.util.Clock

class PendingRegistry {
    val notifier = NamedScheduledExecutor("notifying utility", 1)
    val pendingEntries: MutableMap<String, ScheduledTask2> = mutableMapOf()
    val completedEntries: MutableMap<String, PausedTask2> = mutableMapOf()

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


    /**
     * The same registry under the names the timing actions use: the scheduled entries run by
     * their ids, the paused ones with the time they had left, the executor that fires them.
     */
    val runningTasks get() = pendingEntries
    val activeTimers get() = pendingEntries
    val heldTasks get() = completedEntries
    val pausedTimers get() = completedEntries
    val scheduler get() = notifier
    val executor get() = notifier

    fun cancel(id: String) = removePending(id)

    fun removeMatching(id: String) = removePending(id)

    fun pause(id: String) = markCompleted(id)
}
