/*
 * Builds one ConfigFetchScheduler lazily on the first read of scheduler. Along the way it creates
 * any shared instances that are still missing (the Moshi holder, the SDK config and the task
 * queues) and stores them in their holders, so other readers of those holders reuse them. Later
 * reads return the cached scheduler. If scheduler is set back to null, the next read builds a new
 * one.
 */
package config

import ir.tapsell.mediation.core.moshi.MoshiHolder2 as MoshiProvider
import ir.tapsell.mediation.core.moshi.MoshiHolder as SdkMoshi
import config.RemoteClientHolder as SdkConfigProvider
import config.SettingsHolder as CoreLifecycleProvider
import config.TaskQueues as CoreLifecycle
import scheduling.TaskSchedulerProvider
import user.UserIdProviderHolder

object ConfigFetchSchedulerProvider {
    var scheduler: ConfigFetchScheduler? = null
    get() {
        if (field == null) {
            val taskScheduler = TaskSchedulerProvider.get()
            // The SDK config is built only when its holder is empty. It needs a Moshi instance, so
            // the Moshi holder is filled first and the preference store is then fetched.
            if (SdkConfigProvider.instance == null) {
                if (MoshiProvider.instance == null) {
                    MoshiProvider.instance = SdkMoshi()
                }
                val moshi = MoshiProvider.instance
                    ?: throw UninitializedPropertyAccessException("instance")
                val preferenceStore = PreferenceStoreProvider.get()
                SdkConfigProvider.instance = SdkConfig(moshi, preferenceStore)
            }
            val tapsellConfig = SdkConfigProvider.instance
                ?: throw UninitializedPropertyAccessException("instance")
            // Task queues are created with no arguments and kept in their holder, so this
            // scheduler shares the instance with every other reader of that holder.
            if (CoreLifecycleProvider.instance == null) {
                CoreLifecycleProvider.instance = CoreLifecycle()
            }
            val coreLifecycle = CoreLifecycleProvider.instance
                ?: throw UninitializedPropertyAccessException("instance")
            field = ConfigFetchScheduler(
                taskScheduler = taskScheduler,
                tapsellConfig = tapsellConfig,
                coreLifecycle = coreLifecycle,
                userIdProvider = UserIdProviderHolder.get()
            )
        }

        return field
    }
}
