/*
 * Interstitial tracker: reporting, close handling and callback dispatch all come from
 * FullscreenImpression, aimed at the given InterstitialAdListener.
 */
package ad.impression.adapter

import ad.events.InterstitialAdListener
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.report.ReportManager

class InterstitialImpression(
    adInfo: AdFillInfo,
    adListener: InterstitialAdListener?,
    reporter: ReportManager
) : FullscreenImpression(adInfo, adListener, reporter), AdListenerHolder.AdListener
