package mediation.nativead.adapter

/**
 * Holds the single shared NativeAdManager. An existing ListenerNotifier or LegacyUnityCommunicator
 * is reused, so native callbacks see the same listener map as the manager.
 */
internal abstract class NativeAdManagerProvider {
    companion object {
        private var cachedInstance: NativeAdManager? = null

        // Created on first access, together with any missing shared dependencies
        val instance: NativeAdManager
            get() = cachedInstance ?: NativeAdManager(
                listenerNotifier = AdRequestCallback.instance
                    ?: ListenerNotifier().also { AdRequestCallback.instance = it },
                unityCommunicator = UnityCommunicatorHolder.instance
                    ?: LegacyUnityCommunicator(
                        AdResponseMapping.mediatorComponent.unityGateway(),
                        AdResponseMapping.coreComponent.moshi()
                    ).also { UnityCommunicatorHolder.instance = it },
                context = AdResponseMapping.coreComponent.context()
            ).also { cachedInstance = it }
    }
}
