/*
 * Lazily builds a single SentryReporter on the first read of instance and caches it for later
 * reads. The context and the device, ID and package helpers come from SentryHolder.sentry. The
 * memory reader, courier and config are reused from three holder objects when present, and
 * otherwise they are created and stored there first.
 */
package sentry

internal object SentryReporterProvider {

    val instance: SentryReporter
        get() {
            // Only the first read builds anything. SentryHolder.sentry is read at that point, so
            // it must be available by then.
            if (_instance == null) {
                val coreComponent = SentryHolder.sentry
                val context = coreComponent.getContext()
                val googleServicesHelper = coreComponent.getAdvertisingIdCollector()
                val deviceInfoHelper = coreComponent.getPlatformInfo()
                // ComponentHolder.instance holds the DeviceMemoryReader. An existing one is
                // reused, and otherwise a new one is built from the core context and platform info
                // and stored.
                val deviceInfoProvider = if (ComponentHolder.instance != null) {
                    ComponentHolder.instance
                } else {
                    val subScopeComponent =
                        DeviceMemoryReader(coreComponent.getContext(), coreComponent.getPlatformInfo())
                    ComponentHolder.instance = subScopeComponent
                    subScopeComponent
                }!!
                val deviceIdHelper = coreComponent.getAndroidIdProvider()
                val applicationInfoHelper = coreComponent.getPackageInfoHelper()
                // EventBusHolder.instance holds the SentryCourier, which is reused or created from
                // the core Moshi holder and service generator. Its client still has to be assigned
                // before any sendEvent call.
                val networkCourier =
                    if (EventBusHolder.instance != null) EventBusHolder.instance else {
                        val courier = SentryCourier(coreComponent.getMoshi(), coreComponent.getServiceGenerator())
                        EventBusHolder.instance = courier
                        courier
                    }!!
                // LoggerHolder.instance holds the SentryConfig that is passed in as the reporter's
                // config, built from the core SDK config when absent.
                val logger =
                    if (LoggerHolder.instance != null) LoggerHolder.instance else {
                        val sentryConfig = SentryConfig(coreComponent.getSdkConfig())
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
            // Converts the nullable backing field to the non-null return type.
            return _instance ?: throw IllegalStateException("instance")
        }

    private var _instance: SentryReporter? = null
}
