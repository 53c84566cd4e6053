/*
 * Keeps URL callback reports in a persisted list and publishes a change signal after each
 * addition, so subscribers to that signal can send the stored reports. Reports are serialized only
 * to log them, and the storage cap comes from the billboard config.
 */
package app.billboard

import app.work.TaskScheduler
import com.squareup.moshi.JsonAdapter
import config.DataStore
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.moshi.MoshiHolder
import logging.Logger2
import reactive.BooleanPublisher

class CallbackReportQueue(
    val taskScheduler: TaskScheduler,
    val courier: AdApiRepository,
    val billboardConfig: BillboardConfig,
    moshi: MoshiHolder,
    storage: DataStore
) {
    /**
     * Created on first use, which is the first report logged.
     */
    private val reportAdapter: JsonAdapter<UrlCallbackReport> by lazy {
        moshi.adapterForType(UrlCallbackReport::class.java)
    }

    val reportStorage = storage.storedList(
        "billboard-callback-reports",
        UrlCallbackReport::class.java
    )
    private val reportsChanged = BooleanPublisher()

    fun addCallbackReport(report: UrlCallbackReport) {
        with(reportStorage) {
            // The cap defaults to 1500. Once the stored count reaches it, every pending report is
            // dropped, not just the oldest, so with 1500 stored the incoming report becomes the
            // only one.
            if (size >= billboardConfig.getInt("maxStoredCallbackReportsCount", 1500)) {
                Logger2.LOGGER.warn(TAG, TAG_ERROR, "Too many callback reports are pending. The storage will be wiped out.")
                clear()
            }
        }
        Logger2.LOGGER.debug(
            TAG, TAG_ERROR,
            "New callback report was provided",
            "Report" to reportAdapter.toJson(report)
        )
        reportStorage.add(report)
        // Published after the add, so a subscriber already sees the new report in storage.
        reportsChanged.publish(true)
    }

    /** The queue under the names its initializer uses: the change signal, the config, the reports. */
    val flushTrigger get() = reportsChanged
    val config get() = billboardConfig
    val pendingReports get() = reportStorage
}
