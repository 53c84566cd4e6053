/*
 * Base initializer for the legacy Tapsell network. It fixes the network name and component type,
 * publishes the core and mediator components through LegacyComponentHolder, and starts the Tapsell
 * SDK with the configured key. Subclasses supply only the adapter registry, which is built right
 * after the SDK is initialized.
 */
package ir.tapsell.mediation.adapter.legacy

import ad.impression.adapter.AdapterRegistry
import android.app.Application
import android.content.Context
import components.MediatorComponent
import app.di.CoreComponent
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.sdk.Tapsell
import mediation.initialization.AdInitListener
import mediation.nativead.adapter.InstanceProvider
import legacy.LegacyComponentHolder
import mediation.nativead.adapter.LegacyGdprConfig

abstract class AbstractLegacyInitializer : AdapterInitializer<LegacyGdprConfig>() {

    final override fun buildComponent(
        core: CoreComponent,
        mediator: MediatorComponent
    ): LegacyGdprConfig {
        // Both components are stored in the shared holder before the InstanceProvider is created.
        LegacyComponentHolder.coreComponent = core
        LegacyComponentHolder.mediatorComponent = mediator
        return InstanceProvider()
    }

    final override val adNetwork = AdNetwork.Name.Legacy
    final override val componentType: Class<LegacyGdprConfig> = LegacyGdprConfig::class.java

    /**
     * This is called only after Tapsell.initialize has run, and its result goes straight to the
     * listener's onSuccess.
     */
    abstract fun createAdapterRegistry() : AdapterRegistry

    final override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdInitListener
    ) {
        (context.applicationContext as? Application)?.let { application ->
            Tapsell.initialize(application, config.key)
            // If the application context is not an Application, the elvis branch reports failure,
            // and Tapsell is never initialized.
            listener.onSuccess(createAdapterRegistry())
        } ?: listener.onFailure("Could not get application context needed to initialize.")
    }

}
