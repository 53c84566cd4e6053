/*
 * Connects the billboard ad component to the mediation framework. buildComponent stores the core
 * component, configures JSON adapters and sets up the presenter registry and image loader.
 * initialize then reads those stored values to build shared managers, or reuse them from their
 * holder objects, and subscribes one action per event stream. Most objects are shared through
 * holders: each lookup first checks its holder and creates and stores an instance only when the
 * holder is empty. Subclasses supply only the adapter registry, which is handed to the listener
 * once all wiring is done.
 */
package ir.tapsell.mediation.billboard

import ad.impression.adapter.AdapterRegistry

import android.content.Context

import components.MediatorComponent

import config.ComponentRegistry

import app.di.CoreComponent

import mediation.initialization.AdInitListener

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException

import reactive.observe

import sentry.SentryComponent

import app.util.millis
import app.util.seconds

import wiring.AdCacheManager
import wiring.AdCacheManagerHolder
import wiring.AdCacheRequestAction
import wiring.AdManagerCloseAction
import wiring.AdManagerDestroyAction
import wiring.AdManagerFailureAction
import wiring.AdManagerRequestAction
import wiring.AdManagerResponseAction
import wiring.AdManagerShowAction
import app.billboard.AdPresenterRegistry
import wiring.AdPresenterRegistryHolder
import wiring.AdStateChangeAction
import wiring.AdStateDestroyAction
import wiring.AdStateUpdater
import wiring.AdStateUpdaterHolder
import wiring.AdStorage
import wiring.AdStorageHolder
import wiring.AdViewDestroyAction
import app.billboard.AdvertisingConfigHolder
import wiring.BillboardAdManager
import wiring.BillboardAdManagerHolder
import app.billboard.BillboardComponentProvider
import app.billboard.BillboardComponentType
import app.billboard.BillboardConfigFetchTaskOptions
import wiring.BillboardEvents
import wiring.BillboardEventsHolder
import wiring.CallbackDispatcher
import wiring.CallbackDispatcherHolder
import wiring.CallbackHandlerHolder
import wiring.CallbackReportFlushAction
import app.billboard.CallbackReportPosterTaskOptions
import wiring.CallbackRequestAction
import wiring.ConfigLifecycleAction
import wiring.ConfigUpdateAction
import wiring.CoreComponentHolder
import wiring.EventClickAction
import wiring.EventCloseAction
import wiring.EventFlushAction
import wiring.EventImpressionAction
import app.billboard.EventPosterTaskOptions
import wiring.EventStateChangeAction
import app.billboard.ImageLoaderModule
import app.billboard.ImageLoaderModuleHolder
import app.billboard.JsonAdapterRegistry
import app.billboard.OnboardAdsHolderHolder
import app.billboard.OnboardAdsHolderWrapperHolder
import app.billboard.RegistryHolder
import wiring.provideBillboardConfigManager
import wiring.provideCallbackReporter
import wiring.provideEventReporter
import wiring.provideTimingTracker
import wiring.adClosed
import wiring.adDestroyed
import wiring.adFailed
import wiring.adRequested
import wiring.adResponseReceived
import wiring.adShown
import wiring.adStateChanged
import wiring.events
import wiring.register
import app.billboard.BillboardComponentImpl
import app.billboard.context
import app.billboard.moshiHolder
import app.billboard.storage
import app.billboard.taskScheduler
import app.billboard.addListener
import app.billboard.getInteger
import app.billboard.getTime

/**
 * Base initializer for the Tapsell billboard network; subclasses implement only
 * createAdapterRegistry.
 */
abstract class AbstractBillboardInitializer :
    AdapterInitializer<BillboardComponentType>() {

    /**
     * Final, so every subclass reports the same component type and network.
     */
    final override val componentType: Class<BillboardComponentType> =
        BillboardComponentType::class.java
    final override val adNetwork: AdNetwork.Name = AdNetwork.Name.Tapsell

    /**
     * Runs the wiring in a fixed order: config, ad manager, cache manager, state and view
     * observers, state updater, event reporter, callback handler, callback reporter, then the
     * listener callback.
     */
    final override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdInitListener
    ) {
        // The application id is set before any manager below is built, so code that runs later in
        // this method sees the configured key.
        AdvertisingConfigHolder.applicationId = config.key

        val configManager = provideBillboardConfigManager()
        // The stored config is loaded before the update listener, lifecycle action and remote
        // fetch task are attached.
        configManager.loadStoredConfig()
        configManager.remoteConfig.addListener(ConfigUpdateAction(configManager))
        configManager.appState.register(ConfigLifecycleAction(configManager))
        configManager.taskScheduler.schedule(BillboardConfigFetchTaskOptions.INSTANCE)

        // Shared instances are created on first use and kept in their holders.
        val adManager = BillboardAdManagerHolder.instance ?: run {
            val appContext = CoreComponentHolder.coreComponent.context
            // Whichever block runs first creates BillboardEvents and stores it in the holder.
            // Every later block finds that instance, so all managers built here share one event
            // bus.
            val events = BillboardEventsHolder.instance
                ?: BillboardEvents().also { BillboardEventsHolder.instance = it }
            // The fallback reads the RegistryHolder that buildComponent stores in
            // OnboardAdsHolderWrapperHolder. The registry is then cached in
            // AdPresenterRegistryHolder for the blocks below.
            val presenterRegistry = AdPresenterRegistryHolder.instance
                ?: OnboardAdsHolderWrapperHolder.instance.registry
                    .also { AdPresenterRegistryHolder.instance = it }
            BillboardAdManager(appContext, events, presenterRegistry)
                .also { BillboardAdManagerHolder.instance = it }
        }
        // Each manager event is routed to its own action object, and every action holds the same
        // adManager.
        adManager.events.adRequested.observe(todo = AdManagerRequestAction(adManager))
        adManager.events.adResponseReceived.observe(todo = AdManagerResponseAction(adManager))
        adManager.events.adShown.observe(todo = AdManagerShowAction(adManager))
        adManager.events.adFailed.observe(todo = AdManagerFailureAction(adManager))
        adManager.events.adClosed.observe(todo = AdManagerCloseAction(adManager))
        adManager.events.adDestroyed.observe(todo = AdManagerDestroyAction(adManager))

        val cacheManager = AdCacheManagerHolder.instance ?: run {
            val appContext = CoreComponentHolder.coreComponent.context
            val events = BillboardEventsHolder.instance
                ?: BillboardEvents().also { BillboardEventsHolder.instance = it }
            val presenterRegistry = AdPresenterRegistryHolder.instance
                ?: OnboardAdsHolderWrapperHolder.instance.registry
                    .also { AdPresenterRegistryHolder.instance = it }
            // AdStorage is built only here, from the core component's storage and Moshi holder,
            // and only when no cache manager exists yet.
            val adStorage = AdStorageHolder.instance ?: run {
                val storage = CoreComponentHolder.coreComponent.storage
                val moshi = CoreComponentHolder.coreComponent.moshiHolder
                AdStorage(storage, moshi).also { AdStorageHolder.instance = it }
            }
            AdCacheManager(appContext, events, presenterRegistry, adStorage)
                .also { AdCacheManagerHolder.instance = it }
        }
        cacheManager.events.adRequested.observe(todo = AdCacheRequestAction(cacheManager))

        // The cast throws ClassCastException if the inherited component does not implement
        // BillboardComponentProvider.
        val stateObserver = (component as BillboardComponentProvider).adStateObserver()
        stateObserver.events.adDestroyed.observe(todo = AdStateDestroyAction(stateObserver))

        val viewObserver = (component as BillboardComponentProvider).adViewObserver()
        viewObserver.events.adDestroyed.observe(todo = AdViewDestroyAction(viewObserver))

        val stateUpdater = AdStateUpdaterHolder.instance ?: run {
            val events = BillboardEventsHolder.instance
                ?: BillboardEvents().also { BillboardEventsHolder.instance = it }
            val presenterRegistry = AdPresenterRegistryHolder.instance
                ?: OnboardAdsHolderWrapperHolder.instance.registry
                    .also { AdPresenterRegistryHolder.instance = it }
            // Unlike the two managers above, the state updater needs no context or storage, only
            // the shared events and presenter registry.
            AdStateUpdater(events, presenterRegistry)
                .also { AdStateUpdaterHolder.instance = it }
        }
        stateUpdater.events.adStateChanged.observe(todo = AdStateChangeAction(stateUpdater))

        val eventReporter = provideEventReporter()
        // Flush triggers are debounced, so a burst of triggers causes a single flush. The window
        // comes from the "eventDebounceTime" config key, with 300 ms as the fallback. With that
        // window, triggers at 0, 100 and 200 ms lead to one flush after about 500 ms.
        eventReporter.flushTrigger
            .debounce(eventReporter.config.getTime("eventDebounceTime", millis(300L)))
            .observe(todo = EventFlushAction(eventReporter))
        eventReporter.events.adImpressed.observe(todo = EventImpressionAction(eventReporter))
        eventReporter.events.adClosed.observe(todo = EventCloseAction(eventReporter))
        eventReporter.events.adClicked.observe(todo = EventClickAction(eventReporter))
        eventReporter.events.adStateChanged.observe(todo = EventStateChangeAction(eventReporter))
        // Events left over from an earlier run are sent again.
        if (eventReporter.pendingEvents.isNotEmpty()) {
            val scheduler = eventReporter.taskScheduler
            // The retry count comes from the "eventRequestRetryCount" config key, with 2 as the
            // fallback. It is passed into the poster task options.
            val retryCount = eventReporter.config.getInteger("eventRequestRetryCount", 2)
            scheduler.schedule(EventPosterTaskOptions(retryCount))
        }

        val callbackHandler = CallbackHandlerHolder.instance ?: run {
            val events = BillboardEventsHolder.instance
                ?: BillboardEvents().also { BillboardEventsHolder.instance = it }
            val dispatcher = CallbackDispatcherHolder.instance ?: run {
                val dispatcherEvents = BillboardEventsHolder.instance
                    ?: BillboardEvents().also { BillboardEventsHolder.instance = it }
                CallbackDispatcher(dispatcherEvents)
                    .also { CallbackDispatcherHolder.instance = it }
            }
            val presenterRegistry = AdPresenterRegistryHolder.instance
                ?: OnboardAdsHolderWrapperHolder.instance.registry
                    .also { AdPresenterRegistryHolder.instance = it }
            val timingTracker = provideTimingTracker()
            // The handler takes its task scheduler from the core component, whereas the reporters
            // use their own taskScheduler property.
            val scheduler = CoreComponentHolder.coreComponent.taskScheduler
            CallbackHandler(events, dispatcher, presenterRegistry, timingTracker, scheduler)
                .also { CallbackHandlerHolder.instance = it }
        }
        callbackHandler.events.adRequested.observe(todo = CallbackRequestAction(callbackHandler))

        val callbackReporter = provideCallbackReporter()
        // Report flushes use the same debounce pattern as events, but with the
        // "callbackReportDebounceTime" key and a 3 second fallback.
        callbackReporter.flushTrigger
            .debounce(callbackReporter.config.getTime("callbackReportDebounceTime", seconds(3L)))
            .observe(todo = CallbackReportFlushAction(callbackReporter))
        // Reports left from an earlier run are posted by a scheduled task. Unlike the event
        // poster, this task receives no retry count.
        if (callbackReporter.pendingReports.isNotEmpty()) {
            callbackReporter.taskScheduler.schedule(CallbackReportPosterTaskOptions.INSTANCE)
        }

        // The registry is built only after all subscriptions exist. If any step above throws,
        // onInitialized is never reached.
        val adapterRegistry = createAdapterRegistry()

        listener.onInitialized(adapterRegistry)
    }

    /**
     * Creates the component object and sets up the shared state that initialize reads later.
     */
    @Throws(ComponentNotAvailableException::class)
    final override fun buildComponent(
        core: CoreComponent,
        mediator: MediatorComponent,
    ): BillboardComponentType {
        // ComponentRegistry.require returns null when the Sentry component is absent, and the
        // elvis operator turns that null into ComponentNotAvailableException.
        ComponentRegistry.require(SentryComponent::class.java)
            ?: throw ComponentNotAvailableException("Sentry")

        // Billboard JSON adapters are registered on the core Moshi holder before the core is
        // published to CoreComponentHolder.
        core.moshiHolder.configure(JsonAdapterRegistry)
        CoreComponentHolder.coreComponent = core

        // An existing presenter registry is reused. The wrapper around it and the
        // ImageLoaderModule are replaced each time this method runs.
        val presenterRegistry = OnboardAdsHolderHolder.instance
            ?: AdPresenterRegistry().also { OnboardAdsHolderHolder.instance = it }
        OnboardAdsHolderWrapperHolder.instance = RegistryHolder(presenterRegistry)
        ImageLoaderModuleHolder.component = ImageLoaderModule()

        return BillboardComponentImpl()
    }

    /**
     * Called at the end of initialize; its result is passed to AdInitListener.onInitialized.
     */
    abstract fun createAdapterRegistry(): AdapterRegistry

}
