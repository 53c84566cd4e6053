/*
 * Adds a close event to listener-based tracking. reportClosed adds an Impression.Closed report
 * carrying the completion state, then passes that state to closeCallback on the tertiary pool.
 * callback and listener both resolve to closeCallback, so one object receives the failure, click,
 * impression and close callbacks of a fullscreen ad.
 */
package ad.impression.adapter

import ads.cache.AdCallback
import ads.cache.AdEventListener
import ads.cache.BannerEventListener
import app.ads.show.AdCompletionState
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.core.CoreHelper
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

abstract class FullscreenImpression(
    info: AdFillInfo,
    closeCallback: AdEventListener?,
    reporter: ReportManager
) : ListenerImpression(info, closeCallback, reporter), AdListenerHolder.FullScreenListener {

    /**
     * Subclasses may override this getter; RewardedImpression returns its reward listener here,
     * which also redirects callback and listener below.
     */
    open val closeCallback: AdEventListener? = closeCallback

    /**
     * Final, so no subclass can change the Closed report fields or the dispatch order.
     */
    final override fun reportClosed(completionState: AdCompletionState) {
        reporter.addReport(
            Report.Impression.Closed(
                requestId = fillInfo.requestId,
                waterfallId = fillInfo.waterfallId,
                zoneId = fillInfo.zoneId,
                configId = CoreHelper.appKey(reporter.config),
                connectionType = fillInfo.connectionType,
                adapter = fillInfo.adNetwork,
                adapterName = fillInfo.subNetwork,
                requestResponseLatency = fillInfo.requestResponseLatency,
                deviceTimeInfo = reporter.deviceTimeProvider.getDeviceTimeInfo(),
                completionState = completionState
            )
        )
        // The Closed report is added before dispatch. onClosed runs later on the tertiary pool.
        closeCallback?.let {
            config.ThreadPools.executeTertiary { it.onClosed(completionState) }
        }
    }

    override val callback: AdCallback?
        get() = closeCallback
    override val listener: BannerEventListener?
        get() = closeCallback
}
