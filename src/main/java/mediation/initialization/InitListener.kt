package mediation.initialization

import ad.impression.adapter.AdapterRegistry

/**
 * Hears how an ad network's initialization ended: its adapters, or why it failed.
 */
interface InitListener {
    fun onSuccess(registry: AdapterRegistry)

    fun onFailure(message: String)

    /** The same as [onSuccess], under the name some initializers call. */
    fun onInitialized(registry: AdapterRegistry) = onSuccess(registry)
}

/** The name the ad-network initializers give [InitListener]. */
typealias AdInitListener = InitListener
