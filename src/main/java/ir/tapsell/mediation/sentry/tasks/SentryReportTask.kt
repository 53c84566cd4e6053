/*
 * Background task that posts one "Sentry Report" event at INFO level through the event poster held
 * by the Sentry bridge's settings. The event's attributes are the merged maps of every attribute
 * provider from the report data collector, plus the current report count. The task finishes
 * asynchronously: the send result is attached to ReportCountIncrementer on success and
 * ReportFailureHandler on failure, both holding the result listener.
 */
package ir.tapsell.mediation.sentry.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.mediation.bridge.SentryBridge
import config.ComponentRegistry
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.utils.common.Callbacks
import logging.LogLevel
import sentry.ReportCountIncrementer
import sentry.ReportFailureHandler
import app.work.SendResultListener

class SentryReportTask(context: Context, workerParameters: WorkerParameters) :
        BasicTapsellTask("SentryReportTask", context, workerParameters) {

    override fun execute(result: SendResultListener) {
        // Throws when no Sentry component has been registered, so the Sentry module must be set up
        // before this task runs.
        val sentryBridge = ComponentRegistry.getComponent(SentryBridge::class.java)
                ?: throw ComponentNotAvailableException("Sentry")
        val reportScheduler = sentryBridge.settings
        val eventPoster = reportScheduler.sentryEventPoster
        val level = LogLevel.INFO

        val attributeProviders = reportScheduler.reportDataCollector
                .getAttributeProviders()
        var attributes = mutableMapOf<String, Any>()
        // Maps are merged in provider order, so a later provider overwrites an earlier one on a
        // shared key.
        attributeProviders.map { it.getAttributes() }
                .forEach { attributes.putAll(it) }
        attributes = attributes.toMutableMap()
        // Set after the merge, so this value wins over any provider key with the same name.
        attributes["SentryReportCount"] = reportScheduler.reportCount
        val sendEvent = eventPoster.sendEvent("Sentry Report", level, attributes, null)
        // execute returns at once; the outcome reaches result only through these callbacks.
        Callbacks.attach(
                futureListener = sendEvent,
                onSuccess = ReportCountIncrementer(reportScheduler, result),
                onFailure = ReportFailureHandler(result)
        )
    }
}
