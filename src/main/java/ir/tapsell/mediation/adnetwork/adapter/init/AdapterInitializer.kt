/*
 * Base for ad network adapters: preInitialize looks up the core and mediator components, has the
 * subclass build its own component, and registers both the network name and that component.
 * postInitialize then hands this initializer and the context to the mediator's scheduler as an
 * InitializeAdNetworkAction. preInitialize must run first, because postInitialize reads
 * mediatorComponent.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import android.content.Context
import config.ComponentRegistry
import components.MediatorComponent
import app.di.CoreComponent
import mediation.initialization.AdInitListener
import mediation.initialization.ComponentBase
import mediation.initialization.InitializeAdNetworkAction
import initializer.ComponentInitializer as ComponentInitializerBase
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import registry.AdNetworkRegistry

abstract class AdapterInitializer<T : ComponentBase> : ComponentInitializerBase() {
    
    abstract val componentType: Class<T>
    
    /**
     * Set only by preInitialize; reading it before then throws, because it is lateinit.
     */
    lateinit var component: T
    lateinit var mediatorComponent: MediatorComponent

    @Throws(ComponentNotAvailableException::class)
    final override fun preInitialize(context: Context) {
        val coreComponent = ComponentRegistry.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        // Either lookup failing throws before anything is registered, so a missing Core or
        // Mediator leaves both registries untouched.
        val mediatorComponent = ComponentRegistry.getComponent(MediatorComponent::class.java)
            ?: throw ComponentNotAvailableException("Mediator")
        this.mediatorComponent = mediatorComponent
        component = buildComponent(coreComponent, mediatorComponent)
        AdNetworkRegistry.adNetworks.add(adNetwork)
        // Keyed by the network's name together with the subclass's componentType.
        ComponentRegistry.registerComponent(adNetwork.name, componentType, component)
    }

    final override fun postInitialize(context: Context) {
        // The network's setup is scheduled rather than run here, and this call depends on
        // mediatorComponent having been set by preInitialize.
        mediatorComponent.lifecycleHub().scheduler.schedule(InitializeAdNetworkAction(this, context))
    }
    
    @Throws(ComponentNotAvailableException::class)
    abstract fun buildComponent(core: CoreComponent, mediator: MediatorComponent): T

    abstract val adNetwork: AdNetwork.Name
    abstract fun initialize(context: Context, config: AdNetworkConfig, listener: AdInitListener)
}
