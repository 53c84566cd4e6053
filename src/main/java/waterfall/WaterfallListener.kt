package waterfall

import ir.tapsell.mediation.ad.waterfall.Waterfall

/**
 * Receives the waterfall that an ad request asked for.
 */
fun interface WaterfallListener {
    fun onWaterfallReceived(waterfall: Waterfall)
}
