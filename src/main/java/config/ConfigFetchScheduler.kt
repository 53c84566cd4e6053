/*
 * Turns the config-fetch settings in SdkConfig into either a scheduled periodic fetch task or a
 * cancelled one. It holds the task scheduler, the config, the task queues and the user id provider
 * as public fields, and ConfigFetchAction reads taskScheduler and userIdProvider from it. Each
 * call re-reads the config, so calling again after the settings change moves between the scheduled
 * and cancelled states.
 */
package config

import configfetch.PeriodicConfigFetch
import ir.tapsell.mediation.core.configFetchInterval
import ir.tapsell.mediation.core.isConfigFetchEnabled
import app.work.TaskScheduler
import app.userid.UserIdManager as UserIdProvider
import config.TaskQueues as CoreLifecycle

class ConfigFetchScheduler(
    taskScheduler: TaskScheduler,
    tapsellConfig: SdkConfig,
    coreLifecycle: CoreLifecycle,
    userIdProvider: UserIdProvider
) {

    val taskScheduler: TaskScheduler
    val tapsellConfig: SdkConfig
    val coreLifecycle: CoreLifecycle
    val userIdProvider: UserIdProvider

    init {
        this.taskScheduler = taskScheduler
        this.tapsellConfig = tapsellConfig
        this.coreLifecycle = coreLifecycle
        this.userIdProvider = userIdProvider
    }

    /**
     * When enabled, schedules a periodic fetch whose interval comes from the config. Otherwise it
     * cancels by the name tapsell_config_fetch_task.
     */
    fun scheduleConfigCaptureTaskIfEnabled() {
        if (isConfigFetchEnabled(tapsellConfig)) {
            taskScheduler.schedule(PeriodicConfigFetch(configFetchInterval(tapsellConfig)))
        } else {
            taskScheduler.cancel("tapsell_config_fetch_task")
        }
    }
}
