/*
 * Banner tracker that uses ListenerImpression's reports and dispatch; unlike the fullscreen
 * trackers, it has no close reporting.
 */
package ad.impression.adapter

import ad.events.BannerAdListener2
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.report.ReportManager

class BannerImpression(
    adInfo: AdFillInfo,
    adListener: BannerAdListener2?,
    reporter: ReportManager
) : ListenerImpression(adInfo, adListener, reporter), AdListenerHolder.AdShowListener
