/*
 * Fetches the enabled ad network configs in a coroutine task and writes them into the manager's
 * enabled storage, replacing what it held before. The attach call fills both injected fields and
 * must run before the fetch. After storing, the manager's enabled config list is updated from that
 * storage only when the list is still empty. A failed fetch is logged, and the task then succeeds
 * if cached configs exist and asks for a retry if not.
 */
package ir.tapsell.mediation.tasks

import mediation.configuration.AdNetworkManager
import android.content.Context
import androidx.work.WorkerParameters
import components.MediatorComponent
import config.ComponentRegistry
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import javax.inject.Inject
import logging.Logger2
import app.mediation.network.MediationRepository

class AdNetworksConfigRequestTask(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineTapsellTask(
    taskName = "AdNetworksConfigRequest",
    context = context,
    workerParams = workerParameters,
) {
    @Inject
    internal lateinit var networkCourier: MediationRepository

    @Inject
    internal lateinit var adNetworkConfigProvider: AdNetworkManager

    override suspend fun execute(): TaskResult {
        ComponentRegistry.getComponent(MediatorComponent::class.java)
            ?.attach(this)
            ?: throw TapsellException("Error trying to retrieve Mediator instance in adNetworks config request task")

        // onSuccess runs before map, so storage is already updated when the result becomes
        // Success; a failure skips both and reaches onFailure and getOrElse.
        return networkCourier.fetchEnabledAdNetworkConfigs()
            .onSuccess { enabledConfigs ->
                with(adNetworkConfigProvider) {
                    enabledStorage.run {
                        // Clearing before addAll leaves storage holding exactly the latest
                        // response; an empty response leaves it empty.
                        clear()
                        addAll(enabledConfigs)
                    }
                    if (enabledAdNetworkConfigs.isEmpty()) updateEnabledAdNetworks(enabledStorage)
                }
            }
            .map { TaskResult.Success }
            .onFailure {
                Logger2.logger.error(
                    tag = MediationTags.mediatorTag,
                    message = "Error trying to fetch adNetworks config",
                    throwable = it
                )
            }
            .getOrElse {
                // If fetch were not successful, return success if cached version is present
                // retry otherwise
                if (adNetworkConfigProvider.enabledAdNetworkConfigs.isNotEmpty()) {
                    TaskResult.Success
                } else  {
                    TaskResult.Retry
                }
            }
    }
}
