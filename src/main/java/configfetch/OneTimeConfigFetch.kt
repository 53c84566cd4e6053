/*
 * A one-shot WorkManager fetch of the SDK config by ConfigFetchTask. It waits for a network
 * connection, and it retries with exponential backoff.
 */
package configfetch

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import app.util.seconds
import app.work.TaskOptions
import ir.tapsell.mediation.core.tasks.ConfigFetchTask

/**
 * A single SDK config fetch, replacing one still pending.
 */
object OneTimeConfigFetch : TaskOptions() {
    /**
     * This name differs from PeriodicConfigFetch's name, so the REPLACE policy below never touches
     * the periodic fetch.
     */
    override fun taskName() = "tapsell_one_time_config_fetch_task"
    override fun workerClass() = ConfigFetchTask::class
    /**
     * Enqueueing again while one is pending drops the old request in favour of the new one.
     */
    override fun existingWorkPolicy() = ExistingWorkPolicy.REPLACE
    override fun requiredNetworkType() = NetworkType.CONNECTED
    override fun backoffPolicy() = BackoffPolicy.EXPONENTIAL
    /**
     * The first retry comes after 30 seconds. WorkManager's exponential policy then doubles the
     * delay: 60, 120 and so on.
     */
    override fun backoffDelay() = seconds(30L)
}
