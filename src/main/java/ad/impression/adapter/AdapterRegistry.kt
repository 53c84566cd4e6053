package ad.impression.adapter

import ads.cache.AdType
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.adnetwork.AdNetwork
import logging.Logger2

/**
 * A registry of ad network adapters, created through [RegistryFactory.forAdNetwork].
 *
 * @property adNetwork ad network that will handle objects from this registry
 * @property adapters adapters of this network by ad type
 */
class AdapterRegistry private constructor(
    val adNetwork: AdNetwork.Name,
    val adapters: MutableMap<AdType, Adapter> = mutableMapOf()
) {

    /**
     * Stores the adapter only when the key matches adapter.type. A mismatch is logged and dropped.
     * A later adapter of the same type replaces the earlier one. Returns this for chaining.
     */
    fun registerAdapter(type: AdType, adapter: Adapter): AdapterRegistry {
        if (type != adapter.type) {
            Logger2.instance.error(
                MediationTags.mediatorTag,
                MediationTags.adapterTag,
                "Provided adapter in registry does not have a valid type",
                "Expected" to type,
                "Provided" to adapter.type
            )
        } else {
            adapters[type] = adapter
        }
        return this
    }

    /**
     * The constructor is private, so this is the only way to build a registry. Each call starts
     * with an empty map.
     */
    companion object RegistryFactory {
        fun forAdNetwork(adNetwork: AdNetwork.Name) = AdapterRegistry(adNetwork)
    }
}
