/*
 * Base for impression trackers: reportFailure adds an Impression.Failed report built from
 * fillInfo, the app key from the reporter config and the current device time, then passes the
 * message to callback on the tertiary thread pool. Subclasses choose who gets onFailed by
 * overriding callback.
 */
package ad.impression.adapter

import ads.cache.AdCallback
import ads.cache.BannerEventListener
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.core.CoreHelper
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

abstract class AbstractImpressionTracker(
    val fillInfo: AdFillInfo,
    open val listener: BannerEventListener?,
    val reporter: ReportManager
) : FailureReporter {

    /**
     * When this is null, failures are only reported and never dispatched.
     */
    abstract val callback: AdCallback?

    final override fun reportFailure(message: String) {
        reporter.addReport(
            Report.Impression.Failed(
                requestId = fillInfo.requestId,
                waterfallId = fillInfo.waterfallId,
                zoneId = fillInfo.zoneId,
                configId = CoreHelper.appKey(reporter.config),
                connectionType = fillInfo.connectionType,
                adapter = fillInfo.adNetwork,
                adapterName = fillInfo.subNetwork,
                requestResponseLatency = fillInfo.requestResponseLatency,
                deviceTimeInfo = reporter.deviceTimeProvider.getDeviceTimeInfo(),
                message = message
            )
        )
        // The report is added first on the calling thread; onFailed runs later, so it may fire
        // after reportFailure returns.
        callback?.let {
            config.ThreadPools.executeTertiary {
                it.onFailed(message)
            }
        }
    }
}
