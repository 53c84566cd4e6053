/*
 * Fetches the billboard config through the network courier, applies it to the billboard config,
 * and answers with a task result that tells the scheduler whether it succeeded or should retry.
 * scheduleConfigFetch reads the stored config to decide whether to schedule a periodic fetch at
 * the configured interval or to cancel it by its task name. The members at the end give the same
 * fetch, scheduling and dependencies under other names.
 */
package app.billboard

import app.util.Clock
import app.userid.UserIdManager
import app.work.TaskScheduler
import config.CoreLifecycle
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import logging.Logger2

class BillboardConfigFetchTask2(
    val taskScheduler: TaskScheduler,
    private val networkCourier: NetworkCourier,
    private val billboardConfig: BillboardConfig,
    private val coreLifecycle: CoreLifecycle,
    private val userIProvider: UserIdManager,
) {
    /**
     * onSuccess and onFailure are inline, so the returns inside them leave fetchConfig directly:
     * success applies the config and yields Success, while failure is logged and yields Retry.
     */
    suspend fun fetchConfig(): CoroutineTapsellTask.TaskResult {
        return networkCourier.fetchBillboardConfig()
            .onSuccess { config ->
                Logger2.instance.info(
                    LogCategory.Billboard,
                    "New Billboard config was retrieved successfully.",
                    "Config" to config,
                )

                billboardConfig.applyConfig(config)

                return CoroutineTapsellTask.TaskResult.Success
            }
            .onFailure {
                Logger2.instance.error(
                    LogCategory.Billboard,
                    "Failure trying to get Billboard config. Scheduling a retry.",
                    it,
                )

                return CoroutineTapsellTask.TaskResult.Retry
            }
            .let { CoroutineTapsellTask.TaskResult.Retry } // unreachable
    }

    fun scheduleConfigFetch() {
        // The flag defaults to false, so a config without the setting cancels any scheduled fetch;
        // the interval falls back to one hour.
        if (billboardConfig.getBoolean("configUpdateEnabled", false)) {
            val updateInterval = billboardConfig.getDuration("configUpdateInterval", Clock.Hours(1))

            taskScheduler.schedule(
                BillboardConfigFetchWork2(updateInterval),
            )
        } else {
            taskScheduler.cancel("billboard_config_fetch_task")
        }
    }

    /**
     * The fetch under the names its initializer and its worker use: the stored config is read
     * from storage as it is used, the config it applies, the core's lifecycle, the fetch itself and
     * the periodic fetch's scheduling.
     */
    fun loadStoredConfig() = Unit
    val remoteConfig get() = billboardConfig
    val appState get() = coreLifecycle

    suspend fun fetch() = fetchConfig()

    fun scheduleConfigCaptureTaskIfEnabled() = scheduleConfigFetch()
}
