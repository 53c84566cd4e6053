/*
 * Invokes the element-relative timing callback only when the received id equals the one given at
 * construction.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.ElementRelativeCallback

class TimingIdMatchAction(
	private val expectedId: String,
	private val action: ElementRelativeCallback
) : Function1<String, Unit> {
	override fun invoke(id: String) {
		if (id == expectedId) {
			action.invoke()
		}
	}
}
