/*
 * Tracks the adapter status of each ad network for the mediator and answers status queries for a
 * given network and ad type. It holds four collections: the enabled network names, the networks
 * awaiting initialization, the adapters of networks that finished initializing, and the failure
 * messages. AdNetworkManager and the initializer callbacks change these collections directly and
 * then call refreshInitializationState. Construction registers a RegistrationLogger on the
 * mediator lifecycle.
 */
package ad.impression.adapter

import ads.cache.AdType
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.adnetwork.AdNetwork
import lifecycle.LifecycleHub
import logging.Logger2

class AdapterProvider(
    val mediatorLifecycle: LifecycleHub
) {
    lateinit var enabledAdNetworks: ArrayList<AdNetwork.Name>
    val pendingAdNetworks = arrayListOf<AdNetwork.Name>()
    val initializedAdapters = linkedMapOf<AdNetwork.Name, List<Adapter>>()
    val failedMessages = linkedMapOf<AdNetwork.Name, String>()
    val allAdNetworkNames by lazy {
        AdNetwork.Name.values().toSet()
    }

    init {
        mediatorLifecycle.lifecycle.addListener(RegistrationLogger(this))
    }

    /**
     * The checks run in a fixed order: initialized, then failed, then enabled or disabled. A
     * network that initialized but has no adapter of the requested type returns
     * UnsupportedTypeAdapterState, even if a failure message is also stored for it.
     */
    fun getAdapterState(name: AdNetwork.Name, type: AdType): AdapterState {
        // An initialized adNetwork only reports on its own adapters, even if none matches the type
        initializedAdapters[name]?.let { adapters ->
            return adapters.firstOrNull { it.type == type }
                ?.let { AvailableAdapterState(it) }
                ?: UnsupportedTypeAdapterState
        }
        // This line is reached only for networks that have not initialized. It reads the lateinit
        // enabledAdNetworks, which throws if updateEnabledAdNetworks has not run yet.
        return failedMessages[name]?.let { FailedAdapterState(it) }
            ?: when (enabledAdNetworks.contains(name)) {
                true -> EnabledAdapterState
                false -> DisabledAdapterState
            }
    }

    fun refreshInitializationState() {
        if (mediatorLifecycle.lifecycle.isStopped) {
            return
        }

        Logger2.logger.trace(MediationTags.mediatorTag, "Updating adNetworks initialization state")
        // The lifecycle refresh happens only after at least one network has stored its adapters. A
        // stopped lifecycle skips everything.
        if (initializedAdapters.isNotEmpty()) {
            mediatorLifecycle.lifecycle.refresh()
        }
    }

}
