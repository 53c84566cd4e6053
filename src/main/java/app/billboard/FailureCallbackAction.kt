/*
 * When invoked, asks the CallbackHandler to schedule a report of the failure under the ad's id.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler

internal class FailureCallbackAction(
    private val callbacks: CallbackHandler,
    private val ad: BillboardAd,
    private val failure: Callback.Failure,
) : () -> Unit {
    override fun invoke() {
        callbacks.scheduleReport(ad.id, failure)
    }
}
