/*
 * Declares what the Core exposes to other components: serialization, HTTP and Retrofit service
 * creation, config, preferences, task queues and scheduling, the context, and the device and id
 * sources. The analytics CoreComponent reads its context, Moshi, config, helpers and service
 * generator through these getters.
 */
package app.di

import android.content.Context
import app.deviceinfo.AdvertisingIdCollector
import app.deviceinfo.AndroidIdProvider
import app.deviceinfo.EventTracker
import app.deviceinfo.PackageInfoHelper
import app.deviceinfo.PlatformInfo
import app.userid.UserIdManager
import app.work.TaskScheduler
import component.Component
import config.PreferenceStore
import config.SdkConfig
import config.TaskQueues
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import network.sdk.RetrofitServiceGenerator
import okhttp3.OkHttpClient

/**
 * The Core component: the shared services that every other component builds on.
 */
interface CoreComponent : Component {
    fun getMoshi(): MoshiHolder
    fun getHttpClient(): OkHttpClient
    fun getAdvertisingIdCollector(): AdvertisingIdCollector
    fun getSdkConfig(): SdkConfig
    fun getAndroidIdProvider(): AndroidIdProvider
    fun getUserIdManager(): UserIdManager
    fun getTaskScheduler(): TaskScheduler
    fun getContext(): Context
    fun getTaskQueues(): TaskQueues
    fun getPackageInfoHelper(): PackageInfoHelper
    fun getPlatformInfo(): PlatformInfo
    fun getEventTracker(): EventTracker
    /**
     * Fills a task instance passed in with its dependencies, instead of creating the task here.
     */
    fun injectConfig(task: ConfigFetchTask)
    fun injectUserId(task: UserIdRequestTask)
    fun getServiceGenerator(): RetrofitServiceGenerator
    fun getPreferenceStore(): PreferenceStore
}
