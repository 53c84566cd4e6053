/*
 * Declares the Mediator component's parts as twelve abstract functions: eleven provide* functions
 * and inject. Default members that only forward to them are added on top. An implementation
 * supplies those twelve and gets every shorter name for free. Several defaults reach the same
 * part: unityGateway(), gateway and activityProvider() all return provideUnityGateway(). The
 * forwarding properties call their provider on every read, so whether repeated reads give the same
 * object depends on the implementation.
 */
package components

import ad.events.UnityAdBridge
import ad.impression.adapter.AdapterProvider
import ad.impression.adapter.AdapterProviderHolder
import ad.request.trigger.AdRequestManager2
import app.ads.show.AdShowManager
import app.proxy.AdProxySelector
import app.proxy.ProxyManager
import component.Component
import consent.ConsentDependencies
import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask
import ir.tapsell.mediation.unity.UnityGateway
import lifecycle.LifecycleHub
import mediation.configuration.AdNetworkManager
import waterfall.WaterfallProvider

/**
 * The Mediator component. Callers reach its parts through the provide* functions or the shorter
 * names below.
 */
interface MediatorComponent : Component {
    fun provideSessionManager(): ConsentDependencies
    fun provideRequestHandler(): AdRequestManager2
    fun provideAdNetworkManager(): AdNetworkManager
    fun provideUnityBridge(): UnityAdBridge
    fun provideUnityGateway(): UnityGateway
    fun provideAdShowManager(): AdShowManager
    fun provideProxySelector(): AdProxySelector
    /**
     * Fills the worker's dependencies; attach forwards here.
     */
    fun inject(worker: AdNetworksConfigRequestTask)
    fun provideWaterfallProvider(): WaterfallProvider
    fun provideDispatcher(): LifecycleHub
    fun provideReportManager(): ReportManager
    fun provideProxyManager(): ProxyManager

    /**
     * consent returns the ConsentDependencies that provideSessionManager supplies.
     */
    val consent: ConsentDependencies get() = provideSessionManager()
    fun requestManager(): AdRequestManager2 = provideRequestHandler()
    val adNetworkManager: AdNetworkManager get() = provideAdNetworkManager()
    val unityBridge: UnityAdBridge get() = provideUnityBridge()
    fun unityGateway(): UnityGateway = provideUnityGateway()
    val gateway: UnityGateway get() = provideUnityGateway()
    fun activityProvider(): UnityGateway = provideUnityGateway()
    fun showManager(): AdShowManager = provideAdShowManager()
    val adShowManager: AdShowManager get() = provideAdShowManager()
    fun attach(worker: AdNetworksConfigRequestTask) = inject(worker)
    val waterfallProvider: WaterfallProvider get() = provideWaterfallProvider()
    fun lifecycleHub(): LifecycleHub = provideDispatcher()
    val reportManager: ReportManager get() = provideReportManager()
    /**
     * Unlike the other members, this one reads AdapterProviderHolder instead of a provide
     * function, and the !! throws NullPointerException while that holder is unset.
     */
    val adapterProvider: AdapterProvider get() = AdapterProviderHolder.instance!!
}
