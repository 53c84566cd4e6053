/*
 * Asks the spinner drawable to redraw itself each time this is invoked.
 */
package app.billboard

class InvalidateCallback(private val target: SpinnerDrawable) : Function0<Unit> {
	override fun invoke() {
		target.invalidateSelf()
	}
}
