package ir.tapsell.mediation.report

import app.devicetime.DeviceTimeInfoProvider
import app.mediation.network.MediationRepository
import app.work.TaskScheduler
import ad.request.state.RequestStateStore
import config.DataStore
import config.SdkConfig
import events.BooleanPublisher
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.core.moshi.MoshiHolder
import logging.LogLevel
import logging.Logger2

internal class ReportManager constructor(
    private val taskScheduler: TaskScheduler,
    private val networkCourier: MediationRepository,
    private val tapsellConfig: SdkConfig,
    private val requestStateHolder: RequestStateStore,
    private val deviceTimeProvider: DeviceTimeInfoProvider,
    moshi: MoshiHolder,
    storage: DataStore
) {
    private val reportListAdapter by lazy { moshi.reportListAdapter }
    private val reportAdapter by lazy { moshi.reportAdapter }

    private val reportStorage = storage.list("ad-reports", Report::class.java)

    private val stateSubject: BooleanPublisher = BooleanPublisher()

    fun addReport(report: Report) {
        // Duplicates are found by equality against the stored list, and the new copy is dropped.
        if (reportStorage.contains(report)) {
            Logger2.logger.warn(MediationTags.mediatorTag, MediationTags.reportTag, "Duplicate ad report was provided",
                "report" to reportAdapter.toJson(report))
            return
        }
        // At the limit (1500 unless configured), every pending report is discarded, not just the
        // oldest. For example, at 1500 stored, the list is cleared and this report becomes its
        // only entry.
        if (reportStorage.size >= tapsellConfig.getInt("maxStoredReportsCount", 1500)) {
            Logger2.logger.warn(MediationTags.mediatorTag, MediationTags.reportTag, "Too many reports are already pending. The storage will be wiped out.")
            reportStorage.clear()
        }

        Logger2.logger.newEntry()
            .message("New report was provided")
            .withTag(MediationTags.mediatorTag, MediationTags.reportTag)
            .withData("report", reportAdapter.toJson(report))
            .level(LogLevel.TRACE)
            .log()
        reportStorage.add(report)
        // Published only after the report is stored, so listeners always find it pending.
        stateSubject.publish(true)
    }


}
