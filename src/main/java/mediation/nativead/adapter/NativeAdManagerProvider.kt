/*
 * Lazily builds the NativeAdManager returned by instance. It reuses the ListenerNotifier and
 * LegacyUnityCommunicator from their holders when present, and otherwise creates them and stores
 * them back. Other code reading those holders thus sees the same objects the manager uses.
 */
package mediation.nativead.adapter

import legacy.LegacyComponentHolder as AdResponseMapping
import mediation.nativead.adapter.ListenerNotifierHolder as AdRequestCallback

internal abstract class NativeAdManagerProvider {
    companion object {
        /**
         * Null until the first read of instance, after which that same manager is returned for as
         * long as this field holds it.
         */
        private var cachedInstance: NativeAdManager? = null

        // Created on first access, together with any missing shared dependencies
        val instance: NativeAdManager
            get() = cachedInstance ?: NativeAdManager(
                listenerNotifier = AdRequestCallback.instance
                    ?: ListenerNotifier().also { AdRequestCallback.instance = it },
                unityCommunicator = UnityCommunicatorHolder.instance
                    ?: LegacyUnityCommunicator(
                        AdResponseMapping.mediatorComponent.unityGateway(),
                        AdResponseMapping.coreComponent.getMoshi()
                    ).also { UnityCommunicatorHolder.instance = it },
                context = AdResponseMapping.coreComponent.getContext()
            ).also { cachedInstance = it }
    }
}
