/*
 * Task that, when invoked, passes the callback handler, the ad's id and the impression to
 * CallbackHandler.scheduleReport.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.callback.Callback

class ImpressionCallbackTask(
    val callback: ir.tapsell.mediation.billboard.ad.callback.CallbackHandler,
    val ad: BillboardAd,
    val impression: Callback.Impression
) : () -> Unit {
    override fun invoke() {
        ir.tapsell.mediation.billboard.ad.callback.CallbackHandler.scheduleReport(
            callback,
            ad.id,
            impression
        )
    }
}
