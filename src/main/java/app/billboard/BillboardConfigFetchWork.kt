/*
 * Describes the periodic background work that fetches billboard configuration. It runs only with a
 * connected network and retries with exponential backoff for up to 5 attempts. Because of KEEP, an
 * already scheduled task with this name is left in place rather than replaced. The constructor
 * supplies the interval, and the defaults are 30 minutes and 5 seconds.
 */
package app.billboard

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import app.work.TaskSpec
import app.util.Clock
import app.util.Duration as Time
import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask

class BillboardConfigFetchWork(override val interval: Time) : TaskSpec() {
    override val workerClass = BillboardConfigFetchTask::class
    override val taskName = "billboard_config_fetch_task"
    override val backoffPolicy = BackoffPolicy.EXPONENTIAL
    override val maxAttempts = 5
    override val defaultInterval = Clock.minutes(30L)
    override val fallbackInterval = Clock.seconds(5L)
    override val existingWorkPolicy = ExistingPeriodicWorkPolicy.KEEP
    override val networkType = NetworkType.CONNECTED
}
