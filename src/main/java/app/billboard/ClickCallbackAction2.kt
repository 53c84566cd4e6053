/*
 * Hands a callback for this ad's id to the static CallbackHandler.scheduleReport, passing the
 * handler instance in as its first argument.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler

class ClickCallbackAction2(
	private val callbacks: CallbackHandler,
	private val slot: BillboardAd,
	private val callback: Callback
) : Function0<Unit> {
	override fun invoke() {
		CallbackHandler.scheduleReport(callbacks, slot.id, callback)
	}
}
