/*
 * Keeps a persisted list of pending ad reports and tells subscribers when a new one is stored.
 * addReport drops duplicates and clears the whole list once it reaches a configurable cap. It then
 * logs the report as JSON, appends it and publishes true on reportStream. The stored list and the
 * request state holder's result and refill publishers are also exposed to the rest of the module.
 */
package ir.tapsell.mediation.report

import app.devicetime.DeviceTimeInfoProvider
import app.mediation.network.MediationRepository
import app.work.TaskScheduler
import ad.request.state.RequestStateStore
import config.PreferenceStore as DataStore
import config.SdkConfig
import reactive.BooleanPublisher
import app.report.ReportAdapterProvider
import app.report.ReportListAdapterProvider
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.core.moshi.MoshiHolder
import logging.LogLevel
import logging.Logger2

class ReportManager internal constructor(
    val taskScheduler: TaskScheduler,
    internal val networkCourier: MediationRepository,
    val config: SdkConfig,
    internal val requestStateHolder: RequestStateStore,
    val deviceTimeProvider: DeviceTimeInfoProvider,
    moshi: MoshiHolder,
    storage: DataStore
) {
    internal val requestAdapter = lazy(ReportListAdapterProvider(moshi))
    private val reportAdapter by lazy(ReportAdapterProvider(moshi))

    /**
     * Reports are kept under the "ad-reports" key, so pendingReports reads this same list and sees
     * every stored report.
     */
    internal val reportStorage = storage.storedList("ad-reports", Report::class.java)

    private val stateSubject: BooleanPublisher = BooleanPublisher()

    /** Publishes true for each stored report. */
    val reportStream: BooleanPublisher get() = stateSubject

    /** The reports not sent yet. */
    internal val pendingReports: List<Report> get() = reportStorage

    /** The finished requests (fill reports) and the late fills (refill reports). */
    internal val finishedRequests get() = requestStateHolder.requestStateHolder.resultPublisher
    internal val refills get() = requestStateHolder.requestStateHolder.refillPublisher

    /**
     * Order matters: the duplicate check runs before the cap check, so a repeated report never
     * triggers a wipe. Subscribers are notified only after the add.
     */
    internal fun addReport(report: Report) {
        // Duplicates are found with contains, so they depend on Report equality. A duplicate is
        // only logged and never republished.
        if (reportStorage.contains(report)) {
            Logger2.logger.warn(MediationTags.mediatorTag, MediationTags.reportTag, "Duplicate ad report was provided",
                "report" to reportAdapter.toJson(report))
            return
        }
        // When the list is full, every stored report is discarded rather than just the oldest.
        // With the default of 1500, adding a report to a list of 1500 leaves a list of one.
        if (reportStorage.size >= config.getInt("maxStoredReportsCount", 1500)) {
            Logger2.logger.warn(MediationTags.mediatorTag, MediationTags.reportTag, "Too many reports are already pending. The storage will be wiped out.")
            reportStorage.clear()
        }

        Logger2.logger.trace(MediationTags.mediatorTag, MediationTags.reportTag, "New report was provided",
            "report" to reportAdapter.toJson(report))
        reportStorage.add(report)
        stateSubject.publish(true)
    }


}
