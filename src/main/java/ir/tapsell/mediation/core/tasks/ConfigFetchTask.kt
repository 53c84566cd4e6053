/*
 * WorkManager task whose dependencies are filled in by the Core's injectConfig, which execute
 * calls before the fetch. The fetch result decides the outcome: on success the config is applied
 * through the scheduler's tapsellConfig, and on failure the task answers Retry.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.di.CoreComponent
import config.ComponentRegistry
import config.ConfigFetchScheduler
import ir.tapsell.mediation.core.LogTags
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import logging.Logger2
import network.sdk.SdkRepository

/**
 * Fetches the SDK config from the server and applies it; a failed fetch is retried.
 */
class ConfigFetchTask(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineTapsellTask("ConfigFetch", context, workerParameters) {
    private lateinit var repository: SdkRepository
    private lateinit var scheduler: ConfigFetchScheduler

    internal fun setRepository(repository: SdkRepository) {
        this.repository = repository
    }

    fun setScheduler(scheduler: ConfigFetchScheduler) {
        this.scheduler = scheduler
    }

    override suspend fun execute(): TaskResult {
        val core = ComponentRegistry.getComponent(CoreComponent::class.java)
            ?: return TaskResult.Failure(ComponentNotAvailableException("Core"))
        // The lateinit repository and scheduler are read only after this call; reading them unset
        // throws UninitializedPropertyAccessException.
        core.injectConfig(this)
        return repository.fetchSdkConfig().fold(
            onSuccess = { config ->
                Logger2.debug(LogTags.instance.configTag, "SDK config received", "Config" to config)
                scheduler.tapsellConfig.applyConfig(config)
                TaskResult.Success
            },
            onFailure = {
                Logger2.warn(LogTags.instance.configTag, "Fetching the SDK config failed, retrying", "Error" to it.message)
                TaskResult.Retry
            },
        )
    }
}
