/*
 * Removes the pending entry for taskId and runs its task; if no entry is present, nothing runs.
 */
package app.billboard

class RemoveAndRunTask(
    private val owner: PendingRegistry,
    private val taskId: String
) : () -> Unit {
    override fun invoke() {
        owner.pendingEntries.remove(taskId)?.todo?.run()
    }
}
