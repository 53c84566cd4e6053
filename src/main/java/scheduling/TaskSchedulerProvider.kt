package scheduling

import app.work.ServiceLocator
import app.work.TaskScheduler

/**
 * Gives the shared [TaskScheduler] that ServiceLocator holds.
 */
object TaskSchedulerProvider {
    fun get(): TaskScheduler = ServiceLocator.getInstance()
}
