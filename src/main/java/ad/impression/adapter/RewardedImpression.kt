/*
 * Rewarded-ad tracker that adds a reward event to the fullscreen flow: reportRewarded adds an
 * Impression.Rewarded report, then calls onUserRewarded on the tertiary pool. The single
 * rewardCallback is returned by callback, listener and closeCallback, so failures, clicks,
 * impressions, closes and rewards all reach it.
 */
package ad.impression.adapter

import ad.events.AdEventListener as RewardedAdListener
import ads.cache.AdCallback
import ads.cache.AdEventListener
import ads.cache.BannerEventListener
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.core.CoreHelper
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

class RewardedImpression(
    adInfo: AdFillInfo,
    val rewardCallback: RewardedAdListener?,
    reporter: ReportManager
) : FullscreenImpression(adInfo, rewardCallback, reporter), AdListenerHolder.RewardedShowListener {

    final override fun reportRewarded() {
        reporter.addReport(
            Report.Impression.Rewarded(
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
        // With a null rewardCallback, only the report is added; otherwise onUserRewarded runs
        // asynchronously after the report.
        rewardCallback?.let {
            config.ThreadPools.executeTertiary { it.onUserRewarded() }
        }
    }

    override val callback: AdCallback?
        get() = rewardCallback
    override val listener: BannerEventListener?
        get() = rewardCallback
    override val closeCallback: AdEventListener?
        get() = rewardCallback
}
