/*
 * Supplies the core's shared objects by creating each one lazily into a static holder on first
 * request and returning that same instance afterwards. Some getters build on others: the SDK
 * config needs the Moshi holder and the preference store, the core state needs the SDK config, and
 * the device-info objects need the context. So a first call can cascade through several getters.
 * Other getters only return instances from outside providers, and the two inject methods hand a
 * repository, plus a scheduler for config fetches, to tasks.
 */
package app.di

import android.content.Context
import config.ConfigFetchSchedulerProvider
import config.PreferenceStore
import config.RemoteClientHolder
import config.PreferenceStoreProvider
import config.SdkConfig
import config.SettingsHolder
import config.TaskQueues
import app.work.ServiceLocator
import app.work.TaskScheduler
import network.sdk.RemoteApiHolder
import network.sdk.RetrofitServiceGenerator
import network.sdk.SdkRepositoryProvider
import app.deviceinfo.AdvertisingIdCollector
import app.deviceinfo.AndroidIdProvider
import app.deviceinfo.DeviceInfoHolder
import app.deviceinfo.NetworkInfoHolder
import app.deviceinfo.PackageInfoHelper
import app.deviceinfo.PlatformInfo
import app.deviceinfo.PlatformInfoHolder
import app.deviceinfo.ServiceProvider
import app.userid.UserIdManager
import app.userid.UserIdManagerProvider
import app.deviceinfo.EventTracker
import app.deviceinfo.EventTrackerFactory
import ir.tapsell.mediation.core.CoreState
import ir.tapsell.mediation.core.CoreStateHolder
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.core.moshi.MoshiHolder2
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import okhttp3.OkHttpClient

/**
 * Component provider implementing the CoreComponent interface.
 */
class ComponentProvider : CoreComponent {
    /**
     * Cached in MoshiHolder2.instance, so getSdkConfig and any later caller share the same holder.
     */
    override fun getMoshi(): MoshiHolder {
        if (MoshiHolder2.instance == null) {
            MoshiHolder2.instance = MoshiHolder()
        }
        return MoshiHolder2.instance!!
    }
    override fun getHttpClient(): OkHttpClient {
        return HttpClientProvider.getClient()
    }
    override fun getAdvertisingIdCollector(): AdvertisingIdCollector {
        return ServiceProvider.getInstance()
    }
    /**
     * On first call this also initializes the Moshi holder through getMoshi if it is not there
     * yet; later calls return RemoteClientHolder.instance without touching either dependency.
     */
    override fun getSdkConfig(): SdkConfig {
        if (RemoteClientHolder.instance == null) {
            val moshi = getMoshi()
            val config = getPreferenceStore()
            RemoteClientHolder.instance = SdkConfig(moshi, config)
        }
        return RemoteClientHolder.instance!!
    }
    /**
     * The first call can create the SDK config and Moshi holder in turn before the state is stored
     * in CoreStateHolder.sharedState.
     */
    fun getMediationCore(): CoreState {
        if (CoreStateHolder.sharedState == null) {
            val dataSource = getSdkConfig()
            CoreStateHolder.sharedState = CoreState(dataSource)
        }
        return CoreStateHolder.sharedState!!
    }
    override fun getAndroidIdProvider(): AndroidIdProvider {
        if (DeviceInfoHolder.instance == null) {
            DeviceInfoHolder.instance = AndroidIdProvider(getContext())
        }
        return DeviceInfoHolder.instance!!
    }
    override fun getUserIdManager(): UserIdManager {
        return UserIdManagerProvider.getInstance()
    }
    override fun getTaskScheduler(): TaskScheduler {
        return ServiceLocator.getInstance()
    }
    /**
     * Copies the context from ContextProvider once into ContextHolder, the same holder
     * HttpClientProvider fills; if ContextProvider.instance is still null at that point, the !!
     * throws a NullPointerException. AndroidIdProvider, PackageInfoHelper and PlatformInfo all
     * receive their context through here.
     */
    override fun getContext(): Context {
        if (ContextHolder.context == null) {
            ContextHolder.context = ContextProvider.instance!!.context
        }
        return ContextHolder.context!!
    }
    override fun getTaskQueues(): TaskQueues {
        if (SettingsHolder.instance == null) {
            SettingsHolder.instance = TaskQueues()
        }
        return SettingsHolder.instance!!
    }
    /**
     * Stored in NetworkInfoHolder.instance and built once with the context from getContext.
     */
    override fun getPackageInfoHelper(): PackageInfoHelper {
        if (NetworkInfoHolder.instance == null) {
            NetworkInfoHolder.instance = PackageInfoHelper(getContext())
        }
        return NetworkInfoHolder.instance!!
    }
    override fun getPlatformInfo(): PlatformInfo {
        if (PlatformInfoHolder.instance == null) {
            PlatformInfoHolder.instance = PlatformInfo(getContext())
        }
        return PlatformInfoHolder.instance!!
    }
    override fun getEventTracker(): EventTracker {
        return EventTrackerFactory.getInstance()
    }
    /**
     * ConfigFetchSchedulerProvider.scheduler must already be set, or the !! throws before the
     * scheduler is assigned; the repository is set first either way.
     */
    override fun injectConfig(task: ConfigFetchTask) {
        task.setRepository(SdkRepositoryProvider.getInstance())
        task.setScheduler(ConfigFetchSchedulerProvider.scheduler!!)
    }
    override fun injectUserId(task: UserIdRequestTask) {
        task.setRepository(SdkRepositoryProvider.getInstance())
    }
    /**
     * Wraps the shared client from HttpClientProvider, so every generated service uses the same
     * dispatcher and interceptors.
     */
    override fun getServiceGenerator(): RetrofitServiceGenerator {
        if (RemoteApiHolder.instance == null) {
            RemoteApiHolder.instance = RetrofitServiceGenerator(getHttpClient())
        }
        return RemoteApiHolder.instance!!
    }
    override fun getPreferenceStore(): PreferenceStore {
        return PreferenceStoreProvider.get()
    }
}
