/*
 * Task that, when invoked, hands an ad's failure and its callback handler to FailureCallbackAction
 * on the primary pool.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.callback.Callback
import config.ThreadPools

class FailureCallbackTask(
    val callback: ir.tapsell.mediation.billboard.ad.callback.CallbackHandler,
    val ad: BillboardAd,
    val failure: Callback.Failure
) : () -> Unit {
    override fun invoke() {
        ThreadPools.executePrimary(FailureCallbackAction(callback, ad, failure))
    }
}
