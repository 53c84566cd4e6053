/*
 * Native-ad tracker whose NativeAdListener gets FullscreenImpression's reports and dispatch,
 * including close events.
 */
package ad.impression.adapter

import ad.events.NativeAdListener
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.report.ReportManager

class NativeImpression(
    adInfo: AdFillInfo,
    adListener: NativeAdListener?,
    reporter: ReportManager
) : FullscreenImpression(adInfo, adListener, reporter), AdListenerHolder.NativeShowListener
