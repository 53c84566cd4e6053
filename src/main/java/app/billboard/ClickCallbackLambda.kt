/*
 * Deferred callback that, when run, schedules the click report for the ad's id with the callback
 * handler.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler

internal class ClickCallbackLambda(
    private val callback: CallbackHandler,
    private val ad: BillboardAd,
    private val click: Callback.Click
) : () -> Unit {
    override fun invoke() {
        callback.scheduleReport(ad.id, click)
    }
}
