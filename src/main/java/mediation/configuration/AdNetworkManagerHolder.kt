/*
 * Lazily builds one shared AdNetworkManager. Its task queues, scheduler, SDK config and preference
 * store come from the core component. If no LifecycleHub or AdapterProvider exists yet, it creates
 * them and stores them in their own holders.
 */
package mediation.configuration

import ad.impression.adapter.AdapterProvider
import ad.impression.adapter.AdapterProviderHolder
import components.CoreComponentHolder
import lifecycle.LifecycleHub
import lifecycle.LifecycleHubHolder

object AdNetworkManagerHolder {

    private var instance: AdNetworkManager? = null

    fun getInstance(): AdNetworkManager {
        // Named arguments are evaluated in the order written. So mediatorLifecycle stores a new
        // hub before adapterProvider looks one up, and both end up with the same hub. Later calls
        // return the stored manager.
        return instance ?: AdNetworkManager(
            coreLifecycle = CoreComponentHolder.coreComponent.getTaskQueues(),
            mediatorLifecycle = LifecycleHubHolder.instance
                ?: LifecycleHub().also { LifecycleHubHolder.instance = it },
            taskScheduler = CoreComponentHolder.coreComponent.getTaskScheduler(),
            adapterProvider = AdapterProviderHolder.instance
                ?: AdapterProvider(
                    LifecycleHubHolder.instance
                        ?: LifecycleHub().also { LifecycleHubHolder.instance = it }
                ).also { AdapterProviderHolder.instance = it },
            tapsellConfig = CoreComponentHolder.coreComponent.getSdkConfig(),
            tapsellStorage = CoreComponentHolder.coreComponent.getPreferenceStore(),
        ).also { instance = it }
    }
}
