/*
 * Holds the ad network configs enabled for this application run and passes their names to the
 * AdapterProvider. Calling init first applies any list saved under "enabled_ad_networks". It then
 * posts a background action that may schedule a core update task. Each call to
 * updateEnabledAdNetworks replaces the configs and sets the provider's enabled names. It then
 * refreshes the provider's initialization state, and after that the mediator core lifecycle.
 */
package mediation.configuration

import ad.impression.adapter.AdapterProvider
import app.work.TaskScheduler
import config.PreferenceStore as PreferenceStorage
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

    /**
     * The saved list is read once, when this manager is constructed.
     */
    val enabledStorage =
        tapsellStorage.getObjectList("enabled_ad_networks", AdNetworkConfig::class.java)
    /**
     * InitializeAdNetworkAction looks up each network's config here. The list stays empty until
     * updateEnabledAdNetworks runs.
     */
    var enabledAdNetworkConfigs: List<AdNetworkConfig> = listOf()
        private set

    /**
     * Uses the networks stored by an earlier run at once, if any, and fetches the current list once
     * the core has a user id (its background queue).
     */
    fun init() {
        // If nothing was saved, the provider's enabledAdNetworks stays unassigned until a later
        // update supplies the list.
        if (enabledStorage.isNotEmpty()) updateEnabledAdNetworks(enabledStorage)
        coreLifecycle.postBackground(ScheduleCoreTaskAction(this))
    }

    fun updateEnabledAdNetworks(adNetworks: RefreshableList<AdNetworkConfig>) {
        enabledAdNetworkConfigs = adNetworks.toList()
        Logger2.logger.debug(
            MediationTags.mediatorTag,
            "Enabled adNetworks for the current application run.",
            "adNetworks" to adNetworks.map { it.name }
        )

        adapterProvider.apply {
            this.enabledAdNetworks = enabledAdNetworkConfigs.map { it.name } as ArrayList<AdNetwork.Name>
            pendingAdNetworks.addAll(enabledAdNetworks.minus(allAdNetworkNames))
            refreshInitializationState()
        }
        // The core lifecycle is refreshed only after the provider already holds the new enabled
        // names.
        mediatorLifecycle.core.refresh()
    }
}
