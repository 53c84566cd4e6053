/*
 * Plugs Mintegral into the mediation initializer contract. buildComponent publishes the core
 * component through MintegralComponents for code that runs later. initialize hands SDK startup to
 * an InitSdkTask on the tertiary thread pool and passes it the config, context, listener and this
 * initializer. Subclasses decide which adapters are registered.
 */
package ir.tapsell.mediation.adapter.mintegral

import android.content.Context
import components.MediatorComponent
import config.ThreadPools
import app.di.CoreComponent
import mediation.initialization.AdInitListener
import ir.tapsell.mediation.adnetwork.AdNetwork.Name as AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import app.mintegral.adapter.InitSdkTask
import mintegral.MintegralComponent
import mintegral.MintegralComponentImpl
import mintegral.MintegralComponents
import ad.impression.adapter.AdapterRegistry

abstract class AbstractMintegralInitializer : AdapterInitializer<MintegralComponent>() {

    final override val adNetwork: AdNetwork = AdNetwork.Mintegral
    final override val componentType: Class<MintegralComponent> = MintegralComponent::class.java

    final override fun buildComponent(core: CoreComponent, mediator: MediatorComponent): MintegralComponent {
        MintegralComponents.coreComponent = core

        return MintegralComponentImpl()
    }

    final override fun initialize(context: Context, config: AdNetworkConfig, listener: AdInitListener) {
        // Without config.id nothing is scheduled, and the listener fails at once with "AppId not
        // provided.". With an id, the task is passed to ThreadPools.executeTertiary.
        config.id?.let { appId ->
            ThreadPools.executeTertiary(
                InitSdkTask(
                    appId = appId,
                    config = config,
                    context = context,
                    listener = listener,
                    initializer = this
                )
            )
        } ?: listener.onFailure("AppId not provided.")
    }

    abstract fun createAdapterRegistry(): AdapterRegistry
}
