/*
 * When invoked, asks the CallbackHandler to schedule a report of the closure under the ad's id.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler

class CloseCallbackAction(
    private val callbacks: CallbackHandler,
    private val ad: BillboardAd,
    private val closure: Callback.Closure,
) : () -> Unit {
    override fun invoke() {
        callbacks.scheduleReport(ad.id, closure)
    }
}
