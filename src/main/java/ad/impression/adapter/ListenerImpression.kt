/*
 * Turns one shown ad into reports. Building an instance adds an Impression.Initial report. Later
 * calls add Clicked, Verified and Revenue reports, each stamped with the fill info's ids, network
 * names and latency, plus the device time. Clicks and verified impressions are then forwarded to
 * listener on the tertiary thread pool.
 */
package ad.impression.adapter

import ads.cache.AdCallback
import ads.cache.BannerEventListener
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.core.CoreHelper
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

/**
 * Reports ad impression events and dispatches them to the event callbacks.
 *
 * @property listener2 event callbacks that should be dispatched once events got fired
 */
abstract class ListenerImpression(
    info: AdFillInfo,
    val listener2: BannerEventListener?,
    reporter: ReportManager
) : AbstractImpressionTracker(info, listener2, reporter), AdListenerHolder {

    /**
     * Runs during construction, so each instance adds exactly one Initial report before any event
     * method can be called; it reads the constructor's info, the same object kept as fillInfo.
     */
    init {
        reporter.addReport(
            Report.Impression.Initial(
                requestId = info.requestId,
                waterfallId = info.waterfallId,
                zoneId = info.zoneId,
                configId = CoreHelper.appKey(reporter.config),
                connectionType = info.connectionType,
                adapter = info.adNetwork,
                adapterName = info.subNetwork,
                requestResponseLatency = info.requestResponseLatency,
                deviceTimeInfo = reporter.deviceTimeProvider.getDeviceTimeInfo()
            )
        )
    }

    /**
     * Revenue is reported but not forwarded to any listener, and it uses Report.Revenue rather
     * than an Impression subtype; the argument is passed through unchanged.
     */
    final override fun reportRevenue(revenue: AdRevenue) {
        reporter.addReport(
            Report.Revenue(
                requestId = fillInfo.requestId,
                zoneId = fillInfo.zoneId,
                configId = CoreHelper.appKey(reporter.config),
                connectionType = fillInfo.connectionType,
                adapter = fillInfo.adNetwork,
                adapterName = fillInfo.subNetwork,
                requestResponseLatency = fillInfo.requestResponseLatency,
                deviceTimeInfo = reporter.deviceTimeProvider.getDeviceTimeInfo(),
                waterfallId = fillInfo.waterfallId,
                revenue = revenue
            )
        )
    }

    /**
     * Resolves through the overridable listener, so a subclass that overrides listener also
     * changes where reportFailure sends onFailed.
     */
    override val callback: AdCallback?
        get() = listener

    /**
     * Returns listener2 here, but FullscreenImpression and RewardedImpression override it again,
     * so listener2 is not always the object that receives events.
     */
    override val listener: BannerEventListener?
        get() = listener2

    final override fun onAdClicked() {
        reporter.addReport(
            Report.Impression.Clicked(
                requestId = fillInfo.requestId,
                waterfallId = fillInfo.waterfallId,
                zoneId = fillInfo.zoneId,
                configId = CoreHelper.appKey(reporter.config),
                connectionType = fillInfo.connectionType,
                adapter = fillInfo.adNetwork,
                adapterName = fillInfo.subNetwork,
                requestResponseLatency = fillInfo.requestResponseLatency,
                deviceTimeInfo = reporter.deviceTimeProvider.getDeviceTimeInfo()
            )
        )
        // The Clicked report is added on the calling thread, and onAdClicked runs later on the
        // tertiary pool; with a null listener, only the report is made.
        listener?.let {
            config.ThreadPools.executeTertiary { it.onAdClicked() }
        }
    }

    final override fun onAdImpression() {
        reporter.addReport(
            Report.Impression.Verified(
                requestId = fillInfo.requestId,
                waterfallId = fillInfo.waterfallId,
                zoneId = fillInfo.zoneId,
                configId = CoreHelper.appKey(reporter.config),
                connectionType = fillInfo.connectionType,
                adapter = fillInfo.adNetwork,
                adapterName = fillInfo.subNetwork,
                requestResponseLatency = fillInfo.requestResponseLatency,
                deviceTimeInfo = reporter.deviceTimeProvider.getDeviceTimeInfo()
            )
        )
        // Same order as clicks: the Verified report is added synchronously before onAdImpression
        // is scheduled.
        listener?.let {
            config.ThreadPools.executeTertiary { it.onAdImpression() }
        }
    }
}
