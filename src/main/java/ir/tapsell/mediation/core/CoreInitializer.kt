package ir.tapsell.mediation.core

import android.content.Context
import app.deviceinfo.PackageInfoHelper
import app.di.ComponentProvider
import app.di.ContextHolder2
import app.di.ContextProvider
import app.di.CoreComponent
import config.ComponentRegistry
import config.ConfigCaptureRef
import config.ConfigFetchAction
import config.ConfigFetchSchedulerProvider
import config.ThreadPools
import initializer.ComponentInitializer
import ir.tapsell.mediation.AppIdSetter
import network.sdk.InterceptorFactoryHolder
import network.sdk.NetworkInterceptors
import system.info.AppKeyReader

/**
 * Starts the Core: registers [ComponentProvider] as "Core", then syncs the user id, schedules the
 * SDK config fetch and loads the advertising ids.
 */
class CoreInitializer : ComponentInitializer() {
    private lateinit var core: ComponentProvider

    override fun preInitialize(context: Context) {
        ContextProvider.instance = ContextHolder2(context)
        InterceptorFactoryHolder.instance = NetworkInterceptors()
        val packageInfoHelper = PackageInfoHelper(context)
        packageInfoHelper.getAppMetaData()?.getString(CoreHelper.BASE_URL_KEY)?.let {
            CoreHelper.defaultBaseUrl = it
        }
        // The core's requests name the application by its key.
        AppKeyReader(packageInfoHelper).getAppKey()?.let(AppIdSetter)
        core = ComponentProvider()
        ComponentRegistry.registerComponent("Core", CoreComponent::class.java, core)
    }

    override fun postInitialize(context: Context) {
        ThreadPools.executePrimary(WorkManagerInitAction(CoreProvider.getInstance()))
        val configFetchScheduler = ConfigFetchSchedulerProvider.scheduler!!
        configFetchScheduler.scheduleConfigCaptureTaskIfEnabled()
        val captureRef = ConfigCaptureRef(configFetchScheduler)
        core.getSdkConfig().addUpdateListener { captureRef.invoke() }
        // Runs when the user id is set, which flushes the background queue.
        core.getTaskQueues().postBackground(ConfigFetchAction(configFetchScheduler))
        core.getUserIdManager().syncUserId()
        ThreadPools.executeSecondary { core.getAdvertisingIdCollector().load() }
    }
}
