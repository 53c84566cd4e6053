/*
 * A base initialization listener for one ad network that records the first outcome in the shared
 * AdapterProvider. The constructor schedules a timeout that reports failure with the message
 * "Tapsell timeout". Success, failure and the timeout race each other, and the synchronized
 * pending flag lets only the first one through. Both callbacks cast this object to
 * InitializerListenerImpl, so any other subclass throws.
 */
package mediation.initialization

import ad.impression.adapter.AdapterRegistry
import config.ThreadPools
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.core.LogTags
import logging.Logger2
import logging.Tag
import app.util.Duration as Time

abstract class AdNetworkInitializer(timeout: Time) : InitListener {
    // Only the first outcome (success, failure or timeout) is handled
    private var pending = true

    init {
        // The timer starts when the listener is constructed. If it fires after a success, the call
        // is ignored because pending is already false.
        ThreadPools.schedule(timeout) {
            onFailure("Tapsell timeout")
        }
    }

    override fun onSuccess(registry: AdapterRegistry) {
        // Only the check and the clearing of pending happen under the lock. Logging and the
        // provider updates run outside it.
        synchronized(this) {
            if (!pending) return
            pending = false
        }
        val listener = this as InitializerListenerImpl

        Logger2.logger.debug(
            MediationTags.mediatorTag, MediationTags.adapterTag, LogTags.initializationTag,
            "New adNetwork was successfully initialized",
            "AdNetwork" to registry.adNetwork,
            "Types" to registry.adapters.map { it.key }
        )

        listener.adapterInitializer.mediatorComponent.adapterProvider.apply {
            // Stores one entry per network, holding that registry's adapters in the order of its
            // map values.
            initializedAdapters[registry.adNetwork] = registry.adapters.values.toList()
            pendingAdNetworks.remove(registry.adNetwork)
            refreshInitializationState()
        }
    }

    override fun onFailure(message: String) {
        synchronized(this) {
            if (!pending) return
            pending = false
        }
        val listener = this as InitializerListenerImpl

        Logger2.logger.errorEntry()
            .withMessage("Initialization of an adNetwork has failed")
            .addTags(arrayOf(
                Tag(MediationTags.mediatorTag),
                Tag(MediationTags.adapterTag),
                Tag(LogTags.initializationTag)
            ))
            .put("AdNetwork", listener.adapterInitializer.adNetwork)
            .put("Message", message)
            .flush()

        listener.adapterInitializer.mediatorComponent.adapterProvider.apply {
            // The network comes from the initializer, because a failure carries only a message and
            // no registry.
            val adNetwork = listener.adapterInitializer.adNetwork
            failedMessages[adNetwork] = message
            pendingAdNetworks.remove(adNetwork)
            refreshInitializationState()
        }
    }
}
