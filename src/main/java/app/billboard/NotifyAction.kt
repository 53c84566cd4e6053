/*
 * Moves the removal and running of one pending entry onto the tertiary thread pool.
 */
package app.billboard

import config.ThreadPools

class NotifyAction(val owner: PendingRegistry, val entryId: String) : () -> Unit {
    override fun invoke() {
        ThreadPools.executeTertiary(RemoveAndRunTask(owner, entryId))
    }
}
