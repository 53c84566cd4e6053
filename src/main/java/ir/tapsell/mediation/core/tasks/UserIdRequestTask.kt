/*
 * WorkManager task that gets its repository from the Core's injectUserId at the start of execute,
 * then turns the fetch result into the task's outcome; a received id goes to the Core's user id
 * manager.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.di.CoreComponent
import config.ComponentRegistry
import ir.tapsell.mediation.core.LogTags
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import logging.Logger2
import network.sdk.SdkRepository

/**
 * Asks the server for this device's user id and stores it; a failed request is retried.
 */
class UserIdRequestTask(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineTapsellTask("UserIdRequest", context, workerParameters) {
    private lateinit var repository: SdkRepository

    internal fun setRepository(repository: SdkRepository) {
        this.repository = repository
    }

    override suspend fun execute(): TaskResult {
        val core = ComponentRegistry.getComponent(CoreComponent::class.java)
            ?: return TaskResult.Failure(ComponentNotAvailableException("Core"))
        core.injectUserId(this)
        // fold maps the Result: success stores the id and ends with Success, and any failure logs
        // its message and asks for Retry.
        return repository.fetchUserId().fold(
            onSuccess = { userId ->
                Logger2.debug(LogTags.tapsellTag, "User id received", "User id" to userId)
                core.getUserIdManager().setUserId(userId)
                TaskResult.Success
            },
            onFailure = {
                Logger2.warn(LogTags.tapsellTag, "Fetching the user id failed, retrying", "Error" to it.message)
                TaskResult.Retry
            },
        )
    }
}
