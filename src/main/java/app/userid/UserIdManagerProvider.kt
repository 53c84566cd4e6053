/*
 * Builds one shared UserIdManager lazily, creating any missing dependency in the global holders on
 * the first call. Each holder is filled only when it is null, so instances already set elsewhere
 * are reused. Later calls return the cached manager without touching the holders.
 */
package app.userid

import app.work.ServiceLocator
import config.RemoteClientHolder
import config.SdkConfig
import config.SettingsHolder
import config.PreferenceStoreProvider
import config.TaskQueues
import ir.tapsell.mediation.core.moshi.MoshiHolder2 as MoshiHolder
import ir.tapsell.mediation.core.moshi.MoshiHolder as MoshiProvider

object UserIdManagerProvider {
    /**
     * Assigned once by getInstance; the isInitialized check prevents reading it before then.
     */
    private lateinit var instance: UserIdManager

    fun getInstance(): UserIdManager {
        if (!::instance.isInitialized) {
            if (SettingsHolder.instance == null) {
                SettingsHolder.instance = TaskQueues()
            }
            // The elvis throw matters only if the holder still reads null after assignment; it
            // raises the same exception an unset lateinit property would.
            val coreLifecycle = SettingsHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")

            if (UserInfoHolderHolder.instance == null) {
                UserInfoHolderHolder.instance = UserInfoHolder(PreferenceStoreProvider.get())
            }
            val userInfoHolder = UserInfoHolderHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")

            val taskScheduler = ServiceLocator.getInstance()

            // SdkConfig needs the Moshi holder, so that holder is filled only when the config
            // holder is empty.
            if (RemoteClientHolder.instance == null) {
                if (MoshiHolder.instance == null) {
                    MoshiHolder.instance = MoshiProvider()
                }
                val moshi = MoshiHolder.instance
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                RemoteClientHolder.instance = SdkConfig(moshi, PreferenceStoreProvider.get())
            }
            val tapsellConfig = RemoteClientHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")

            // All four dependencies come from shared holders, so other users see the same objects.
            instance = UserIdManager(
                coreLifecycle = coreLifecycle,
                userInfoHolder = userInfoHolder,
                taskScheduler = taskScheduler,
                tapsellConfig = tapsellConfig,
            )
        }
        return instance
    }
}
