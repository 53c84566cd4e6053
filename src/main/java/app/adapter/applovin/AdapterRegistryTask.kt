/*
 * Runnable task that hands the adapter registry built by the AppLovin initializer to the
 * listener's onInitialized callback.
 */
package app.adapter.applovin

import ir.tapsell.mediation.adapter.applovin.AbstractApplovinInitializer
import mediation.initialization.AdInitListener

internal class AdapterRegistryTask(private val registry: AdInitListener, private val initializer: AbstractApplovinInitializer) : () -> Unit {
    override fun invoke() {
        registry.onInitialized(initializer.createAdapterRegistry())
    }
}
