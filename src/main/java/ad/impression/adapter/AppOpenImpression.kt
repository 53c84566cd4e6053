/*
 * App open tracker: FullscreenImpression supplies reporting and dispatch, and the given
 * AppOpenAdListener receives the callbacks.
 */
package ad.impression.adapter

import ad.events.AppOpenAdListener
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.report.ReportManager

class AppOpenImpression(
    adInfo: AdFillInfo,
    adListener: AppOpenAdListener?,
    reporter: ReportManager
) : FullscreenImpression(adInfo, adListener, reporter), AdListenerHolder.AppOpenShowListener
