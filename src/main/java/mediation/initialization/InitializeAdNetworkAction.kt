/*
 * Starts adapter initialization for one ad network. It looks up the network's config in the
 * AdNetworkManager's enabled list and passes a new listener whose timeout comes from that config.
 */
package mediation.initialization

import android.content.Context
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.core.LogTags
import logging.Logger2

class InitializeAdNetworkAction(
    private val initializer: AdapterInitializer<*>,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        val adNetworkConfig = initializer.mediatorComponent.adNetworkManager.enabledAdNetworkConfigs
            .find { it.name == initializer.adNetwork }

        // If the network is not enabled, or the list is still empty, nothing is created. No
        // timeout starts, and the network never enters the provider's initialized or failed maps.
        if (adNetworkConfig != null) {
            Logger2.logger.trace(MediationTags.mediatorTag, MediationTags.adapterTag, LogTags.initializationTag,
                "Requesting for adNetwork adapter initialization.", "AdNetwork" to initializer.adNetwork)
            // The listener is built as an argument, so its timeout starts just before initialize
            // is called.
            initializer.initialize(context, adNetworkConfig, InitializerListenerImpl(
                adapterInitializer = initializer,
                timeout = adNetworkConfig.timeout
            ))
        }
    }
}
