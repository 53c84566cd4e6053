/*
 * Posts the click callback for an ad to ThreadPools.executePrimary as a ClickCallbackLambda,
 * instead of running it inline on the invoking thread.
 */
package app.billboard

import config.ThreadPools
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler

class ClickCallbackAction(
    private val callbacks: CallbackHandler,
    private val ad: BillboardAd,
    private val click: Callback.Click,
) : () -> Unit {
    override fun invoke() {
        ThreadPools.executePrimary(ClickCallbackLambda(callbacks, ad, click))
    }
}
