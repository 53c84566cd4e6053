package mediation.configuration

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import app.util.seconds
import app.work.TaskOptions
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask

/**
 * The one-time fetch of the ad networks enabled for the application, retried while it fails and
 * nothing is stored.
 */
internal object CoreUpdateTask : TaskOptions() {
    override fun taskName() = "tapsell_ad_networks_config_request_task"
    override fun workerClass() = AdNetworksConfigRequestTask::class
    override fun existingWorkPolicy() = ExistingWorkPolicy.KEEP
    override fun requiredNetworkType() = NetworkType.CONNECTED
    override fun backoffPolicy() = BackoffPolicy.EXPONENTIAL
    override fun backoffDelay() = seconds(30L)
}
