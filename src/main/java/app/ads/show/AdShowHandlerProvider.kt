/*
 * Lazily builds the single AdShowHandler. Each dependency is created only when its holder is still
 * empty, and it is stored back in that holder so other users get the same object. The order is:
 * the request state store on a config, the fill cache on that store, the adapter provider on a
 * lifecycle hub, then the native inflater from the core component's context. instance is set only
 * after construction succeeds, so an exception leaves it null and the next call retries, reusing
 * any holders already filled.
 */
package app.ads.show

import ad.impression.adapter.AdapterProvider
import ad.impression.adapter.AdapterProviderHolder
import ad.request.state.AdNetworkConfig2 as AdNetworkConfig
import ad.request.state.AdNetworkConfigHolder
import ad.request.state.AdNetworkState2 as AdNetworkState
import ad.request.state.RequestStateStore
import ads.cache.FillCache
import ads.cache.FillCacheHolder
import ads.nativead.NativeLayoutInflater
import ads.nativead.NativeLayoutInflaterHolder
import app.report.ReportHolder
import components.CoreComponentHolder
import lifecycle.LifecycleHub
import lifecycle.LifecycleHubHolder

internal object AdShowHandlerProvider {
    private var instance: AdShowHandler? = null
    fun getInstance(): AdShowHandler = instance ?: run {
        AdShowHandler(
            FillCacheHolder.instance ?: run {
                if (AdNetworkState.instance == null) {
                    if (AdNetworkConfigHolder.config == null) {
                        AdNetworkConfigHolder.config =
                            AdNetworkConfig()
                    }

                    AdNetworkState.instance = RequestStateStore(AdNetworkConfigHolder.config!!)
                }
                FillCacheHolder.instance = FillCache(AdNetworkState.instance!!)
                FillCacheHolder.instance!!
            },
            AdapterProviderHolder.instance ?: run {
                if (LifecycleHubHolder.instance == null) {
                    LifecycleHubHolder.instance = LifecycleHub()
                }
                AdapterProviderHolder.instance = AdapterProvider(LifecycleHubHolder.instance!!)
                AdapterProviderHolder.instance!!
            },
            NativeLayoutInflaterHolder.instance ?: run {
                // Fails with UninitializedPropertyAccessException while no core component is set.
                // The holders filled above keep their values.
                val coreComponent = CoreComponentHolder.coreComponent
                    ?: throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")
                NativeLayoutInflaterHolder.instance = NativeLayoutInflater(coreComponent.getContext())
                NativeLayoutInflaterHolder.instance!!
            },
            ReportHolder.getReporter()
        ).also { instance = it }
    }
}
