package mediation.configuration

import ad.impression.adapter.AdapterProvider
import app.work.TaskScheduler
import config.PreferenceStorage
import config.RefreshableList
import config.SdkConfig
import config.TaskQueues
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import lifecycle.LifecycleHub
import logging.Logger2

class AdNetworkManager(
    private val coreLifecycle: TaskQueues,
    private val mediatorLifecycle: LifecycleHub,
    val taskScheduler: TaskScheduler,
    private val adapterProvider: AdapterProvider,
    val tapsellConfig: SdkConfig,
    tapsellStorage: PreferenceStorage,
) {

    private val enabledStorage =
        tapsellStorage.getObjectList("enabled_ad_networks", AdNetworkConfig::class.java)
    var enabledAdNetworkConfigs: List<AdNetworkConfig> = listOf()
        private set

    /**
     * Order matters: the configs are stored first, then AdapterProvider.enabledAdNetworks is set
     * before refreshInitializationState runs, and the core lifecycle is refreshed last.
     */
    fun updateEnabledAdNetworks(adNetworks: RefreshableList<AdNetworkConfig>) {
        enabledAdNetworkConfigs = adNetworks
        Logger2.logger.debug(
            MediationTags.mediatorTag,
            "Enabled adNetworks for the current application run.",
            "adNetworks" to adNetworks.map { it.name }
        )

        adapterProvider.apply {
            // Assigning this list initializes the lateinit property that getAdapterState reads.
            this.enabledAdNetworks = enabledAdNetworkConfigs.map { it.name } as ArrayList<AdNetwork.Name>
            pendingAdNetworks.addAll(enabledAdNetworks.minus(allAdNetworkNames))
            refreshInitializationState()
        }
        mediatorLifecycle.core.refresh()
    }
}
