/*
 * Builds the waterfall provider on first request and hands back that same object on every later
 * call.
 */
package waterfall

import app.mediation.network.MediationRepositoryHolder
import components.CoreComponentHolder
import lifecycle.LifecycleHub
import lifecycle.LifecycleHubHolder

/**
 * Holds the mediator's [WaterfallProvider], built on first use with the shared LifecycleHub.
 */
object WaterfallProviderHolder {
    private var instance: WaterfallProvider? = null

    /**
     * Synchronized so two threads racing on first use cannot build two providers; a missing
     * lifecycle hub is created and stored for others.
     */
    @Synchronized
    fun getInstance(): WaterfallProvider = instance ?: WaterfallProvider(
        MediationRepositoryHolder.getInstance(),
        CoreComponentHolder.coreComponent.getTaskScheduler(),
        LifecycleHubHolder.instance ?: LifecycleHub().also { LifecycleHubHolder.instance = it },
    ).also { instance = it }
}
