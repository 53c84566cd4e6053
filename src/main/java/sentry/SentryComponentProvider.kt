/*
 * Wires the Sentry pieces as it is constructed, in field order. It reads the envelope URL from the
 * app's manifest, then builds the service, logger, item list, provider registry and report
 * scheduler, and puts several of them into global holders.
 */
package sentry

import app.deviceinfo.PackageInfoHelper
import app.mediation.bridge.SentryBridge
import ir.tapsell.mediation.sentry.ProviderRegistry

/**
 * The Sentry component: error reports of logged errors and the periodic state report. The core
 * component must be in [SentryHolder] first.
 */
class SentryComponentProvider : SentryBridge {
    private val core = SentryHolder.sentry
    private val reporter = SentryReporterProvider.instance

    init {
        // Kotlin runs this block in textual order, so the manifest URL is set before the logger
        // and services below are built; without the entry the default stays.
        PackageInfoHelper(core.getContext()).getAppMetaData()?.getString(SentryConfig.ENVELOPE_URL_KEY)?.let {
            SentryConfig.defaultEnvelopeUrl = it
        }
    }

    val serviceComponent = SentryServiceComponent(EventBusHolder.instance, core.getMoshi(), core.getHttpClient())

    val loggerComponentProvider = SentryLogger(reporter, LoggerHolder.instance).also { ServiceHolder.service = it }

    /**
     * The same ItemList goes to its holder, the provider registry and the report scheduler.
     */
    private val itemList = ItemList().also { ItemListHolder.itemList = it }

    private val providerRegistry = ProviderRegistry(itemList).also { SentryComponentHolder.sentryComponent = it }

    val sentryReportSchedulerComponentProvider = SentryReportScheduler(
        reporter, itemList, LoggerHolder.instance, core.getTaskScheduler(), core.getPreferenceStore()
    )

    override fun getSentryComponent(): ProviderRegistry = providerRegistry

    override fun getSettings(): SentryReportScheduler = sentryReportSchedulerComponentProvider
}
