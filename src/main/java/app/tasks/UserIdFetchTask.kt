package app.tasks

import androidx.work.NetworkType
import app.util.Duration
import app.util.hours
import app.work.TaskSpec
import ir.tapsell.mediation.core.tasks.UserIdRequestTask

/**
 * The periodic refresh of the user id, when the config enables it.
 */
class UserIdFetchTask(override val interval: Duration) : TaskSpec() {
    override val workerClass = UserIdRequestTask::class
    override val taskName = "tapsell_user_id_fetch_task"
    override val defaultInterval = hours(24L)
    override val networkType = NetworkType.CONNECTED
}
