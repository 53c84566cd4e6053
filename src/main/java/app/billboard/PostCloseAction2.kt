/*
 * Defers a closure report: invoking it hands a CloseCallbackAction to the primary pool, which then
 * schedules the report on the CallbackHandler.
 */
package app.billboard

import config.ThreadPools
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler

internal class PostCloseAction2(
    private val callbacks: CallbackHandler,
    private val ad: BillboardAd,
    private val closure: Callback.Closure,
) : () -> Unit {
    override fun invoke() {
        ThreadPools.executePrimary(CloseCallbackAction(callbacks, ad, closure))
    }
}
