/*
 * Sets up the Sentry component in two phases. preInitialize stores the core component in
 * SentryHolder and registers a new SentryComponentProvider under SentryBridge. postInitialize then
 * builds the envelope API and applies the logger and report-scheduler configs. sentryComponent is
 * lateinit, so preInitialize must run before postInitialize, or reading it fails.
 */
package ir.tapsell.mediation.sentry

import initializer.ComponentInitializer
import android.content.Context
import app.di.CoreComponent
import app.mediation.bridge.SentryBridge
import config.ComponentRegistry
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import sentry.SentryHolder
import sentry.LoggerConfigAction
import sentry.SentryComponentProvider
import sentry.SentryEnvelopeApi
import sentry.SentryReportAction

class SentryInitializer : ComponentInitializer() {

    lateinit var sentryComponent: SentryComponentProvider

    @Throws(ComponentNotAvailableException::class)
    override fun preInitialize(context: Context) {
        // Stops with ComponentNotAvailableException when no core component is registered, so
        // nothing below runs.
        val coreComponent = ComponentRegistry.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        SentryHolder.sentry = coreComponent
        sentryComponent = SentryComponentProvider()
        ComponentRegistry.registerComponent(
            "Sentry",
            SentryBridge::class.java,
            sentryComponent
        )
    }

    override fun postInitialize(context: Context) {
        val serviceComponent = sentryComponent.serviceComponent
        // The created client is cast to SentryEnvelopeApi, so a factory result of another type
        // throws ClassCastException.
        serviceComponent.envelopeApi = serviceComponent.apiFactory.create(
            "https://example.com",
            SentryEnvelopeApi::class.java,
            serviceComponent.client
        ) as SentryEnvelopeApi

        // Apply the config now and register an action for later config updates.
        val loggerComponent = sentryComponent.loggerComponentProvider
        loggerComponent.initializeLoggerConfig()
        loggerComponent.config.updateListeners.add(LoggerConfigAction(loggerComponent))

        val reportSchedulerComponent = sentryComponent.sentryReportSchedulerComponentProvider
        // Uses the same pattern as the logger: it applies the config now and adds a listener for
        // later updates.
        reportSchedulerComponent.initializeSentryReportSchedulerConfig()
        reportSchedulerComponent.config.updateListeners.add(SentryReportAction(reportSchedulerComponent))
    }
}
