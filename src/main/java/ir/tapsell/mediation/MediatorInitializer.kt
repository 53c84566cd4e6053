/*
 * Starts mediation in two phases. preInitialize looks up the core, Sentry and clock components and
 * publishes them on CoreComponentHolder. It then creates the DefaultComponentProvider, checks the
 * manifest app key, stores it and registers the provider as "Mediator". postInitialize uses that
 * provider to wire the proxy selector, state observer, ad networks, request queue, waterfall
 * setup, ad cache and report streams. mediatorComponent is assigned only in preInitialize, so
 * calling postInitialize first throws UninitializedPropertyAccessException.
 */
package ir.tapsell.mediation

import adnetworks.AdNetworkRegistry
import android.content.Context
import ads.cache.FillStoreAction
import clock.ClockComponent
import components.CoreComponentHolder
import components.DefaultComponentProvider
import components.MediatorComponent
import config.ComponentRegistry
import app.di.CoreComponent
import ir.tapsell.mediation.core.LogTags
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import java.net.ProxySelector
import logging.Logger2
import system.info.AppKeyReader
import app.proxy.ProxyListLoader
import queue.QueueFlushAction
import reactive.listen
import reportevents.ReportEventType
import app.report.FillReportBuilder
import app.report.RefillReportBuilder
import app.report.ReportFlushCallback
import app.report.ReportFlushFallbackCallback
import app.mediation.bridge.SentryBridge
import initializer.ComponentInitializer as BaseComponent
import component.ComponentInfo
import app.util.minutes
import waterfall.WaterfallSetupTask

internal class MediatorInitializer : BaseComponent() {

    lateinit var mediatorComponent: DefaultComponentProvider

    @Throws(TapsellManifestException::class, ComponentNotAvailableException::class)
    override fun preInitialize(context: Context) {
        val coreComponent = ComponentRegistry.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        val sentryComponent = ComponentRegistry.getComponent(SentryBridge::class.java)
            ?: throw ComponentNotAvailableException("Sentry")
        val clockComponent = ComponentRegistry.getComponent(ClockComponent::class.java)
            ?: throw ComponentNotAvailableException("Clock")
        // These are set only after all three lookups succeed, so a missing component leaves the
        // holder unchanged.
        CoreComponentHolder.coreComponent = coreComponent
        CoreComponentHolder.sentryComponent = sentryComponent
        CoreComponentHolder.clockComponent = clockComponent
        mediatorComponent = DefaultComponentProvider()
        val mediatorAppKey =
            mediatorComponent.provideMediation().manifestReader.getAppKey()

        // A missing key and a malformed key throw the same exception type; only the message
        // differs.
        if (mediatorAppKey == null) {
            Logger2.instance.warn(LogTags.tapsellTag, "Unable to find mediation app key in application manifest")
            throw TapsellManifestException("Unable to find mediation app key in application manifest")
        }

        // The app key must be either a 24-digit hex id or a UUID.
        if (mediatorAppKey.isBlank() || !(Regex("^[a-fA-F0-9]{24}$").matches(mediatorAppKey) ||
                Regex("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$").matches(
                    mediatorAppKey
                ))
        ) {
            // Reached for keys such as "12345" or a 24-character key containing "g". Mixed case
            // such as "0123456789abcdefABCDEF01" passes.
            Logger2.instance.warn(LogTags.tapsellTag, "Invalid mediation app key provided in application manifest")
            throw TapsellManifestException("Invalid mediation app key provided in application manifest")
        }

        // Only a key that passed both checks is stored as the mediation application id.
        AppIdSetter(mediatorAppKey)
        mediatorComponent.provideMoshi().configure(JsonAdaptersInitializer)
        // Registration comes after every check, so any exception thrown above leaves "Mediator"
        // unregistered.
        ComponentRegistry.registerComponent(
            "Mediator",
            MediatorComponent::class.java,
            mediatorComponent)
        ComponentRegistry.setMediationMode("unity")
    }

    override fun postInitialize(context: Context) {
        val proxySelector = mediatorComponent.provideProxySelector()
        proxySelector.config.observe(ProxyListLoader(proxySelector))
        // The proxy is installed only when "proxyEnabled" is true (false is the fallback) and at
        // least one proxy is known.
        if (proxySelector.config.getBoolean("proxyEnabled", false) && proxySelector.proxies.isNotEmpty()) {
            try {
                // The previous system default is saved before it is replaced; HasDefault in the
                // log shows whether one existed.
                proxySelector.defaultSelector = ProxySelector.getDefault()
                Logger2.instance.debug(
                    MediationTags.mediatorTag, "Setting proxy selector.",
                    "HasDefault" to (proxySelector.defaultSelector != null),
                    "Proxies" to proxySelector.proxies.toString()
                )
                ProxySelector.setDefault(proxySelector)
            } catch (e: Exception) {
                Logger2.instance.error(MediationTags.mediatorTag, "Error trying to set default proxy selector", e)
            }
        }

        val stateObserver = mediatorComponent.provideStateObserver()
        // The observer registers itself as a provider with its own sentry.
        stateObserver.sentry.addProvider(stateObserver)

        mediatorComponent.provideAdNetworkManager().init()

        val requestQueue = mediatorComponent.provideRequestQueue()
        // Requests left pending are flushed at once, and a QueueFlushAction is also queued for
        // when the lifecycle reports ready.
        if (requestQueue.pending.isNotEmpty()) {
            requestQueue.flush(requestQueue.pending)
        }
        requestQueue.lifecycle.onReady(QueueFlushAction(requestQueue))

        val waterfallSetup = mediatorComponent.provideWaterfallSetup()
        waterfallSetup.lifecycle.onReady(WaterfallSetupTask(waterfallSetup))

        val adCache = mediatorComponent.provideAdCache()
        // Each fill event is passed to a FillStoreAction bound to the ad cache.
        adCache.requestStateHolder.requestStateHolder.fillPublisher.listen(onEvent = FillStoreAction(adCache))

        val reportHolder = mediatorComponent.provideReportHolder()
        // Reports flush on two triggers: a time window from "mediationReportInterval" (fallback 15
        // minutes) via ReportFlushCallback, and a count window from "mediationReportBulkCount"
        // (fallback 50) via ReportFlushFallbackCallback.
        reportHolder.reportStream.batchByTime(
            reportHolder.config.getDuration("mediationReportInterval", minutes(15L))
        ).listen(onEvent = ReportFlushCallback(reportHolder))
        reportHolder.reportStream.batchByCount(
            reportHolder.config.getInt("mediationReportBulkCount", 50)
        ).listen(onEvent = ReportFlushFallbackCallback(reportHolder))
        reportHolder.finishedRequests.listen(onEvent = FillReportBuilder(reportHolder))
        reportHolder.refills.listen(onEvent = RefillReportBuilder(reportHolder))
        // If reports remain pending, a ReportEventType task is scheduled.
        if (reportHolder.pendingReports.isNotEmpty()) {
            reportHolder.taskScheduler.schedule(ReportEventType)
        }
    }

    override fun getSubComponents(): List<ComponentInfo> {
        // The sub-components are exactly the ad network entries in AdNetworkRegistry.
        return AdNetworkRegistry.components
    }
}
