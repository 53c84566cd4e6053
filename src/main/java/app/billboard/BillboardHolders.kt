/*
 * Builds the billboard's shared services on demand and keeps each in a holder. The create()
 * methods and getters return the held instance when it is set; otherwise they construct one from
 * the Core component and other holders and store it. Creating one service therefore creates the
 * services it depends on: the banner size cache needs the size registry, which needs the state
 * notifier.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.event.EventRecorder
import ir.tapsell.mediation.billboard.ad.load.BannerSizeCache

/*
 * The billboard's shared instances under the holder names its files use. Each instance is built
 * once on first use and kept in one place, so every name reaches the same instance.
 */

object AdStateNotifierHolder {
    /**
     * The value is stored in ComponentHolder.instance, so setting it through either holder changes
     * what the other returns.
     */
    var instance: AdStateNotifier?
        get() = ComponentHolder.instance
        set(value) { ComponentHolder.instance = value }

    fun create(): AdStateNotifier = instance ?: AdStateNotifier().also { instance = it }
}

typealias AdManagerHolder = AdStateNotifierHolder
typealias AdActionStoreProvider = AdStateNotifierHolder

typealias OnboardAdsHolderHolder = ActivityStateHolder

internal typealias ProgressNotifierHolder = AdEventTrackerHolder

typealias AdActionRegistryProvider = AdActionRegistryHolder

object BillboardConfigProvider {
    var instance: BillboardConfig?
        get() = BillboardConfigHolder.instance
        set(value) { BillboardConfigHolder.instance = value }

    /**
     * CoreComponentHolder.coreComponent must be set before the first call, because the config is
     * built from its preference store and Moshi.
     */
    fun create(): BillboardConfig = instance ?: BillboardConfig(
        CoreComponentHolder.coreComponent.getPreferenceStore(),
        CoreComponentHolder.coreComponent.getMoshi(),
    ).also { instance = it }
}

/** The banners' size registry. */
object BannerDestroyTask {
    var instance: AdStateRegistry? = null

    /**
     * The registry gets the shared notifier, so BannerSizeCacheHolder.create() also builds the
     * notifier on its first call.
     */
    fun create(): AdStateRegistry = instance ?: AdStateRegistry(AdStateNotifierHolder.create()).also { instance = it }
}

typealias BannerSizeResolverHolder = BannerDestroyTask

/** The loaded-ad cache. */
object BannerSizeCacheHolder {
    var instance: BannerSizeCache? = null

    fun create(): BannerSizeCache = instance ?: BannerSizeCache(BannerDestroyTask.create()).also { instance = it }
}

object ClickNotifierProvider {
    /**
     * The handler is built on its first read with the store and notifier current at that time;
     * later replacing AdStateNotifierHolder.instance does not reach it.
     */
    val clickHandler: ir.tapsell.mediation.billboard.ad.element.ElementClickHandler by lazy {
        ir.tapsell.mediation.billboard.ad.element.ElementClickHandler(
            TimingManagerHolder.getTimingManager().store,
            AdStateNotifierHolder.create(),
        )
    }

    fun provide() = clickHandler
}

object DrawTimingHolder {
    fun retrieveInstance() = TimingManagerHolder.getTimingManager()
}

/** The recorder of ad events. */
object EventComponentProvider {
    /**
     * Each read builds a recorder while the holder is empty. It also stores a new presenter
     * registry in OnboardAdsHolderHolder if none is there, so later readers share that registry.
     */
    val instance: EventRecorder
        get() = EventComponentHolder.instance ?: EventRecorder(
            CoreComponentHolder.coreComponent.taskScheduler,
            NetworkCourierProvider.get(),
            BillboardConfigProvider.create(),
            AdStateNotifierHolder.create(),
            OnboardAdsHolderHolder.instance ?: AdPresenterRegistry().also { OnboardAdsHolderHolder.instance = it },
            app.devicetime.DeviceTimeInfoHolder.getProvider(),
            CoreComponentHolder.coreComponent.getMoshi(),
            CoreComponentHolder.coreComponent.getPreferenceStore(),
        ).also { EventComponentHolder.instance = it }
}

/** The application id of the billboard's network, as the enabled-network list gives it. */
object MediationConfig {
    /**
     * This is read from AdvertisingConfigHolder on every access and is not kept here.
     */
    val applicationId: String get() = AdvertisingConfigHolder.applicationId
}
