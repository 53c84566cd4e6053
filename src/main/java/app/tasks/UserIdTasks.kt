/*
 * Options for the one-time user id request. KEEP leaves an already queued request in place, the
 * request waits for a connected network, and failures retry with exponential backoff starting at
 * 30 seconds.
 */
package app.tasks

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import app.util.seconds
import app.work.TaskOptions
import ir.tapsell.mediation.core.tasks.UserIdRequestTask

/**
 * The one-time request for a user id, made while none is stored.
 */
object UserIdTasks : TaskOptions() {
    override fun taskName() = "tapsell_user_id_request_task"
    override fun workerClass() = UserIdRequestTask::class
    override fun existingWorkPolicy() = ExistingWorkPolicy.KEEP
    override fun requiredNetworkType() = NetworkType.CONNECTED
    override fun backoffPolicy() = BackoffPolicy.EXPONENTIAL
    override fun backoffDelay() = seconds(30L)
}
