package configfetch

import androidx.work.NetworkType
import app.util.Duration
import app.util.hours
import app.work.TaskSpec
import ir.tapsell.mediation.core.tasks.ConfigFetchTask

/**
 * The periodic SDK config fetch; its name is the one ConfigFetchScheduler cancels.
 */
class PeriodicConfigFetch(override val interval: Duration) : TaskSpec() {
    override val workerClass = ConfigFetchTask::class
    override val taskName = "tapsell_config_fetch_task"
    override val defaultInterval = hours(6L)
    override val networkType = NetworkType.CONNECTED
}
