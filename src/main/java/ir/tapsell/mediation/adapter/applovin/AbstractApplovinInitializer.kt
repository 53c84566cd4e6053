/*
 * Starts the AppLovin SDK for mediation and hands adapter setup to a background task.
 * buildComponent stores the core and mediator components in ComponentHolder, which the adapters
 * read later, and returns a fresh ApplovinComponentImpl. initialize builds an initialization
 * configuration from the network key, with MAX as the mediation provider. Once the SDK reports
 * completion, an AdapterRegistryTask carrying the listener and this initializer is queued on the
 * primary pool. Subclasses supply the registry through createAdapterRegistry.
 */
package ir.tapsell.mediation.adapter.applovin

import app.adapter.applovin.AdapterRegistryTask
import app.adapter.applovin.ApplovinComponent
import app.adapter.applovin.ApplovinComponentImpl
import applovin.ComponentHolder
import app.di.CoreComponent
import components.MediatorComponent
import config.ThreadPools
import ad.impression.adapter.AdapterRegistry
import android.content.Context
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import mediation.initialization.AdInitListener

abstract class AbstractApplovinInitializer :
    AdapterInitializer<ApplovinComponent>() {

    override val adNetwork: AdNetwork.Name = AdNetwork.Name.Applovin
    override val componentType: Class<ApplovinComponent> = ApplovinComponent::class.java

    override fun buildComponent(
        core: CoreComponent,
        mediator: MediatorComponent
    ): ApplovinComponent {
        // This must run before a subclass's createAdapterRegistry, which reads the context,
        // platform info and waterfall reporter through these holder fields.
        ComponentHolder.coreComponent = core
        ComponentHolder.mediatorComponent = mediator
        return ApplovinComponentImpl()
    }

    override fun initialize(context: Context, config: AdNetworkConfig, listener: AdInitListener) {
        val sdkKey = config.key
        val initConfig = AppLovinSdkInitializationConfiguration.builder(sdkKey, context).apply {
            setMediationProvider(AppLovinMediationProvider.MAX)
        }.build()
        // The callback only forwards to onSdkInitialized, passing the listener on instead of
        // notifying it here.
        AppLovinSdk.getInstance(context)
            .initialize(initConfig) { onSdkInitialized(listener, this, it) }
    }

    abstract fun createAdapterRegistry(): AdapterRegistry

    companion object {
        private fun onSdkInitialized(
            listener: AdInitListener,
            adapterInitializer: AbstractApplovinInitializer,
            appLovinSdkConfiguration: AppLovinSdkConfiguration,
        ) = ThreadPools.executePrimary(AdapterRegistryTask(listener, adapterInitializer))
    }
}
