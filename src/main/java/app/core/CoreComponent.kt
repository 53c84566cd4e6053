/*
 * Builds the analytics part on top of the SDK's Core. Each device source (app info, device,
 * hardware, ad ids, connection, location, SIM, preferences) is created lazily from the Core's
 * context and helpers, so none is built until it is first read. The message side is built when the
 * component is constructed: a JSON adapter registry and a stamp registry, a message store, a post
 * office that stamps through that registry, and a courier whose dispatcher feeds the post office.
 */
package app.core

import android.content.Context
import app.device.ConnectionProvider
import app.device.Hardware
import app.device.LocationSource
import app.device.SimInfo
import app.registry.MessageCourierHolder
import app.registry.MessageRegistryHolder
import app.registry.StampRegistryHolder
import app.util.AdInfo
import app.util.AppInfoSource
import app.util.DeviceInfo
import component.Component
import ir.dorravo.PreferenceStorage
import ir.dorravo.internal.Lifecycle
import ir.dorravo.internal.messaging.message.MessageStore
import ir.tapsell.mediation.core.CoreHelper
import messaging.postoffice.AnalyticsApi
import messaging.postoffice.PostOffice
import messaging.stamps.StampRegistry
import messaging.store.MessageDispatcher
import messaging.store.MessageJsonAdapters

/**
 * The analytics part's core, built on the SDK's Core: the sources that its stamps read, and its
 * message store, post office and registries.
 */
class CoreComponent(private val tapsell: app.di.CoreComponent) : Component {
    /**
     * The context is read through the Core on each access rather than captured, so each lazy
     * source gets whatever context the Core returns when that source is first built.
     */
    private val context: Context get() = tapsell.getContext()
    private val coreLifecycle = Lifecycle()

    fun lifecycle(): Lifecycle = coreLifecycle

    val engine = Engine.detect()
    val appInfoSource by lazy { AppInfoSource(tapsell.getPackageInfoHelper()) }
    val deviceInfo by lazy { DeviceInfo(tapsell.getPlatformInfo()) }
    val hardware by lazy { Hardware(context, tapsell.getPlatformInfo()) }
    val adInfo by lazy { AdInfo(context, tapsell.getAdvertisingIdCollector(), tapsell.getAndroidIdProvider()) }
    val connectionProvider by lazy { ConnectionProvider(context) }
    val locationSource by lazy { LocationSource(context) }
    val simInfo by lazy { SimInfo(context) }
    val preferenceStorage by lazy { PreferenceStorage(context) }

    internal val messageRegistry = MessageRegistryHolder(MessageJsonAdapters(tapsell.getMoshi()))
    internal val stampRegistry = StampRegistryHolder(StampRegistry())
    internal val messageStore = MessageStore(context, tapsell.getMoshi(), tapsell.getSdkConfig())
    /**
     * The API factory is passed as a lambda, so the Retrofit service is created only when the post
     * office invokes it, not while this component is constructed.
     */
    internal val postOffice = PostOffice(messageStore, stampRegistry.stampRegistry, tapsell.getMoshi()) {
        tapsell.getServiceGenerator().createService(
            CoreHelper.baseUrl(tapsell.getSdkConfig()), AnalyticsApi::class.java, tapsell.getMoshi()
        ) as AnalyticsApi
    }
    internal val messageCourier = MessageCourierHolder(MessageDispatcher(postOffice))
}

/**
 * The game engine that hosts the app: Unity when its player is loaded, else a plain Android app.
 */
class Engine(val name: String) {
    companion object {
        fun detect() = Engine(
            if (runCatching { Class.forName("com.unity3d.player.UnityPlayer") }.isSuccess) "unity" else "android"
        )
    }
}
