/*
 * Builds one AdRequestManager lazily on the first getInstance call and returns that same instance
 * afterwards. Each dependency is taken from its holder object when already set. When a holder is
 * empty, the dependency is created and written back to the holder, so later users share the same
 * object.
 */
package ad.request.trigger

import android.annotation.SuppressLint
import waterfall.WaterfallProviderHolder
import ad.impression.adapter.AdapterProvider
import ad.impression.adapter.AdapterProviderHolder
import ad.request.state.AdNetworkConfig2
import ad.request.state.AdNetworkConfigHolder
import ad.request.state.RequestStateStore
import ad.request.state.AdNetworkState2 as RequestStateStoreHolder
import components.CoreComponentHolder
import consent.ConsentDependencies
import consent.ConsentDependenciesHolder
import consent.ConsentHandlerProvider
import lifecycle.LifecycleHub
import lifecycle.LifecycleHubHolder
import system.info.NetworkTypeDetector
import system.info.NetworkTypeDetectorHolder

@SuppressLint("StaticFieldLeak") internal object AdRequestManagerHolder {

  private lateinit var instance: AdRequestManager

  fun getInstance(): AdRequestManager {
    // isInitialized guards the lateinit field, so the dependencies are assembled only once.
    if (!::instance.isInitialized) {
      val waterfallProvider = WaterfallProviderHolder.getInstance()
      // Reuses the shared state store, or creates one from the shared config, creating and storing
      // that config first if it is absent.
      val requestStateHolder = RequestStateStoreHolder.instance
          ?: RequestStateStore(AdNetworkConfigHolder.config
                                 ?: AdNetworkConfig2().also { AdNetworkConfigHolder.config = it })
              .also { RequestStateStoreHolder.instance = it }
      // Reuses the adapter provider, or creates one around the shared LifecycleHub and publishes
      // both.
      val adapterProvider = AdapterProviderHolder.instance
          ?: AdapterProvider(LifecycleHubHolder.instance ?: LifecycleHub().also { LifecycleHubHolder.instance = it })
              .also { AdapterProviderHolder.instance = it }
      val networkInfoHelper = NetworkTypeDetectorHolder.instance
          ?: NetworkTypeDetector(CoreComponentHolder.coreComponent.getContext())
              .also { NetworkTypeDetectorHolder.instance = it }
      // If the adapter branch above created a LifecycleHub, it is already stored, so the consent
      // dependencies reuse that same hub.
      val userConsentCourier = ConsentDependenciesHolder.instance
          ?: ConsentDependencies(ConsentHandlerProvider.getInstance(),
                                 CoreComponentHolder.coreComponent.getTaskQueues(),
                                 LifecycleHubHolder.instance ?: LifecycleHub()
                                     .also { LifecycleHubHolder.instance = it })
              .also { ConsentDependenciesHolder.instance = it }
      val config = CoreComponentHolder.coreComponent.getSdkConfig()
      instance = AdRequestManager(waterfallProvider, requestStateHolder, adapterProvider,
                                  networkInfoHelper, userConsentCourier, config)
    }
    return instance
  }
}
