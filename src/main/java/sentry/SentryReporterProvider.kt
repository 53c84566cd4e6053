package sentry

/**
 * Builds a single SentryReporter lazily on first access. Its DeviceMemoryReader, SentryCourier and
 * SentryConfig are kept in holders, so other users of those holders share the same objects.
 */
internal object SentryReporterProvider {

    val instance: SentryReporter
        get() {
            if (_instance == null) {
                val coreComponent = coreComponent
                val context = coreComponent.context
                val googleServicesHelper = coreComponent.advertisingIdCollector
                val deviceInfoHelper = coreComponent.platformInfo
                // Reuses the reader already in ComponentHolder, or creates one and stores it
                // there. The !! only narrows the holder's nullable type.
                val deviceInfoProvider = if (ComponentHolder.instance != null) {
                    ComponentHolder.instance
                } else {
                    val subScopeComponent =
                        DeviceMemoryReader(coreComponent.context, coreComponent.platformInfo)
                    ComponentHolder.instance = subScopeComponent
                    subScopeComponent
                }!!
                val deviceIdHelper = coreComponent.androidIdProvider
                val applicationInfoHelper = coreComponent.packageInfoHelper
                // Same reuse-or-create pattern, using the courier stored in EventBusHolder.
                val networkCourier =
                    if (EventBusHolder.instance != null) EventBusHolder.instance else {
                        val courier = SentryCourier(coreComponent.moshiHolder, coreComponent.serviceGenerator)
                        EventBusHolder.instance = courier
                        courier
                    }!!
                val logger =
                    if (LoggerHolder.instance != null) LoggerHolder.instance else {
                        val sentryConfig = SentryConfig(coreComponent.sdkConfig)
                        LoggerHolder.instance = sentryConfig
                        sentryConfig
                    }!!
                _instance = SentryReporter(
                    context,
                    googleServicesHelper,
                    deviceInfoHelper,
                    deviceInfoProvider,
                    deviceIdHelper,
                    applicationInfoHelper,
                    networkCourier,
                    logger,
                )
            }
            // _instance is always set by this point, so the throw only satisfies the nullable
            // type.
            return _instance ?: throw IllegalStateException("instance")
        }

    private var _instance: SentryReporter? = null
}
