/*
 * Implements MediatorComponent by handing out shared component instances kept in static holder
 * objects. Most providers check whether a holder's instance is null, build the component from core
 * values such as the SDK config, task queues or package info helper, store it, and return the
 * stored object, so later calls get the same one. Other providers simply forward to a holder's
 * getInstance or to the core and clock components and keep nothing themselves. Some providers call
 * others first, so one call can create several components. The last few methods are second names
 * for earlier providers.
 */
package components

import ad.events.UnityAdBridge
import ad.events.UnityAdBridgeHolder
import ad.events.UnityGatewayHolder
import ad.impression.adapter.AdapterProvider
import ad.impression.adapter.AdapterProviderHolder
import ad.impression.adapter.NetworkNameNormalizer
import ad.impression.adapter.NetworkNameNormalizerHolder
import ad.request.trigger.AdRequestManager2
import ad.request.trigger.AdRequestManager2Holder
import ad.request.trigger.AdRequestManagerHolder
import ads.cache.FillCache
import ads.cache.FillCacheHolder
import app.ads.show.AdShowHandlerProvider
import app.ads.show.AdShowManager
import app.ads.show.AdShowManagerHolder
import app.mediation.network.MediationRepositoryHolder
import app.proxy.AdProxySelector
import app.proxy.AdProxySelectorHolder
import app.proxy.ProxyManager
import app.proxy.ProxyManagerHolder
import app.report.ReportHolder
import consent.ConsentDependencies
import consent.ConsentDependenciesHolder
import consent.ConsentHandlerProvider
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask
import ir.tapsell.mediation.unity.UnityGateway
import lifecycle.LifecycleHub
import lifecycle.LifecycleHubHolder
import mediation.configuration.AdNetworkManager
import mediation.configuration.AdNetworkManagerHolder
import system.info.AppKeyReader
import system.info.AppKeyReaderHolder
import timing.TimeTracker
import timing.TimeTrackerHolder
import waterfall.WaterfallProvider
import waterfall.WaterfallProviderHolder

/**
 * Builds the mediation components, creating each one on first use and
 * keeping it in its holder for later calls.
 */
class DefaultComponentProvider : MediatorComponent {

    /**
     * Asks the core component on every call; nothing is stored in a holder here.
     */
    fun provideMoshi(): ir.tapsell.mediation.core.moshi.MoshiHolder {
        return CoreComponentHolder.coreComponent.getMoshi()
    }

    /**
     * Despite its name, returns the consent dependencies; the first call also creates the
     * lifecycle hub through provideDispatcher if that holder is empty, so both use the same hub.
     */
    override fun provideSessionManager(): ConsentDependencies {
        if (ConsentDependenciesHolder.instance == null) {
            ConsentDependenciesHolder.instance = ConsentDependencies(
                ConsentHandlerProvider.getInstance(),
                CoreComponentHolder.coreComponent.getTaskQueues(),
                provideDispatcher()
            )
        }
        return ConsentDependenciesHolder.instance!!
    }

    /**
     * Built once from the instance returned by AdRequestManagerHolder.getInstance() and the SDK
     * config, then reused.
     */
    override fun provideRequestHandler(): AdRequestManager2 {
        if (AdRequestManager2Holder.instance == null) {
            AdRequestManager2Holder.instance = AdRequestManager2(
                AdRequestManagerHolder.getInstance(),
                CoreComponentHolder.coreComponent.getSdkConfig()
            )
        }
        return AdRequestManager2Holder.instance!!
    }

    /**
     * On first creation it also puts a NetworkNameNormalizer into its holder if none is there; the
     * cache is given the requestStateHolder of the AdRequestManagerHolder instance.
     */
    fun provideFillCache(): FillCache {
        if (FillCacheHolder.instance == null) {
            if (NetworkNameNormalizerHolder.instance == null) {
                NetworkNameNormalizerHolder.instance = NetworkNameNormalizer()
            }
            FillCacheHolder.instance = FillCache(AdRequestManagerHolder.getInstance().requestStateHolder)
        }
        return FillCacheHolder.instance!!
    }

    /**
     * The app key reader is created first when its holder is empty; once the registry is set,
     * later calls return it without checking the reader holder again.
     */
    fun provideMediation(): ir.tapsell.mediation.ManifestReaderHolder {
        if (ir.tapsell.mediation.MediationRegistry.registry == null) {
            if (AppKeyReaderHolder.instance == null) {
                AppKeyReaderHolder.instance = AppKeyReader(CoreComponentHolder.coreComponent.getPackageInfoHelper())
            }
            ir.tapsell.mediation.MediationRegistry.registry = ir.tapsell.mediation.ManifestReaderHolder(AppKeyReaderHolder.instance!!)
        }
        return ir.tapsell.mediation.MediationRegistry.registry!!
    }

    /**
     * Created once from the SDK config and kept in its holder.
     */
    fun provideTimeTracker(): TimeTracker {
        if (TimeTrackerHolder.instance == null) {
            TimeTrackerHolder.instance = TimeTracker(
                CoreComponentHolder.coreComponent.getSdkConfig()
            )
        }
        return TimeTrackerHolder.instance!!
    }

    /**
     * Returns whatever AdNetworkManagerHolder.getInstance() gives, with no null check or caching
     * here.
     */
    override fun provideAdNetworkManager(): AdNetworkManager {
        return AdNetworkManagerHolder.getInstance()
    }

    /**
     * Calls provideUnityGateway first, so on first creation the bridge wraps the same gateway that
     * provideUnityGateway hands out.
     */
    override fun provideUnityBridge(): UnityAdBridge {
        if (UnityAdBridgeHolder.instance == null) {
            UnityAdBridgeHolder.instance = UnityAdBridge(
                provideUnityGateway(),
                provideMoshi(),
            )
        }
        return UnityAdBridgeHolder.instance!!
    }

    /**
     * Built with no arguments; this stored gateway is the one the bridge receives.
     */
    override fun provideUnityGateway(): UnityGateway {
        if (UnityGatewayHolder.instance == null) {
            UnityGatewayHolder.instance = UnityGateway()
        }
        return UnityGatewayHolder.instance!!
    }

    override fun provideAdShowManager(): AdShowManager {
        if (AdShowManagerHolder.instance == null) {
            AdShowManagerHolder.instance = AdShowManager(
                AdShowHandlerProvider.getInstance(),
                CoreComponentHolder.coreComponent.getSdkConfig()
            )
        }
        return AdShowManagerHolder.instance!!
    }

    /**
     * The proxy selector and ProxyManager both take the SDK config but live in separate holders,
     * so each is created independently.
     */
    override fun provideProxySelector(): AdProxySelector {
        if (AdProxySelectorHolder.instance == null) {
            AdProxySelectorHolder.instance = AdProxySelector(CoreComponentHolder.coreComponent.getSdkConfig())
        }
        return AdProxySelectorHolder.instance!!
    }

    fun provideClock(): ir.tapsell.mediation.clock.Clock {
        return CoreComponentHolder.clockComponent.clock()
    }

    /**
     * Fills the task's two fields from holder singletons instead of constructing new objects.
     */
    override fun inject(worker: AdNetworksConfigRequestTask) {
        worker.networkCourier = MediationRepositoryHolder.getInstance()
        worker.adNetworkConfigProvider = AdNetworkManagerHolder.getInstance()
    }

    /**
     * Creation and reuse are left to WaterfallProviderHolder; this class adds no caching.
     */
    override fun provideWaterfallProvider(): WaterfallProvider {
        return WaterfallProviderHolder.getInstance()
    }

    /**
     * provideSessionManager and provideRequestQueue both reach the hub through this method, so
     * they share one instance.
     */
    override fun provideDispatcher(): LifecycleHub {
        if (LifecycleHubHolder.instance == null) {
            LifecycleHubHolder.instance = LifecycleHub()
        }
        return LifecycleHubHolder.instance!!
    }

    /**
     * The reporter is fetched from ReportHolder on each call.
     */
    override fun provideReportManager(): ir.tapsell.mediation.report.ReportManager {
        return ReportHolder.getReporter()
    }

    override fun provideProxyManager(): ProxyManager {
        if (ProxyManagerHolder.instance == null) {
            ProxyManagerHolder.instance = ProxyManager(CoreComponentHolder.coreComponent.getSdkConfig())
        }
        return ProxyManagerHolder.instance!!
    }

    fun provideStateObserver() = ir.tapsell.mediation.MediationStateCollectorProvider.getInstance()

    /**
     * A second name for provideDispatcher, so the request queue and the dispatcher are the same
     * hub object.
     */
    fun provideRequestQueue(): LifecycleHub = provideDispatcher()

    fun provideWaterfallSetup(): WaterfallProvider = provideWaterfallProvider()

    fun provideReportHolder() = provideReportManager()

    /**
     * A second name for provideFillCache, returning the same cache.
     */
    fun provideAdCache(): FillCache = provideFillCache()
}
