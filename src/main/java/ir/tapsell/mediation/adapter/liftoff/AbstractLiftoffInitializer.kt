/*
 * Plugs the Liftoff network into the mediation initializer contract. buildComponent publishes the
 * core component through LiftoffComponents, initialize starts the Vungle SDK with the configured
 * key, and subclasses decide which adapters get registered.
 */
package ir.tapsell.mediation.adapter.liftoff

import android.content.Context
import com.vungle.ads.VungleAds
import components.MediatorComponent
import app.di.CoreComponent
import mediation.initialization.AdInitListener
import ir.tapsell.mediation.adnetwork.AdNetwork.Name as AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import liftoff.ads.LiftoffComponent
import liftoff.ads.LiftoffComponentImpl
import liftoff.ads.LiftoffComponents
import liftoff.ads.LiftoffInitCallback
import ad.impression.adapter.AdapterRegistry

abstract class AbstractLiftoffInitializer : AdapterInitializer<LiftoffComponent>() {

    final override val adNetwork: AdNetwork = AdNetwork.Liftoff
    final override val componentType: Class<LiftoffComponent> = LiftoffComponent::class.java


    final override fun buildComponent(core: CoreComponent, mediator: MediatorComponent): LiftoffComponent {
        // The core component goes into a shared holder before the component exists, so adapter
        // code built later can read the core context from LiftoffComponents.
        LiftoffComponents.coreComponent = core

        return LiftoffComponentImpl()
    }

    final override fun initialize(context: Context, config: AdNetworkConfig, listener: AdInitListener) {
        // The outcome reaches the listener through LiftoffInitCallback, which also receives this
        // initializer.
        VungleAds.init(
                /* context = */     context,
                /* appId = */    config.key,
                /* initCallback = */ LiftoffInitCallback(listener,this)
        )
    }

    abstract fun createAdapterRegistry(): AdapterRegistry
}
