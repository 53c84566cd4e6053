/*
 * Wraps the handler, ad and impression in an ImpressionCallbackTask and passes it to
 * ThreadPools.executePrimary, instead of running the callback on the caller's thread.
 */
package app.billboard

import config.ThreadPools
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler

class ImpressionNotifyAction(
	private val callbacks: CallbackHandler,
	private val slot: BillboardAd,
	private val impression: Callback.Impression
) : Function0<Unit> {
	override fun invoke() {
		ThreadPools.executePrimary(
			ImpressionCallbackTask(callbacks, slot, impression)
		)
	}
}
