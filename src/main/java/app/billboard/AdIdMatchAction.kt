/*
 * Calls the action only if the received id matches the expected one.
 */
package app.billboard

class AdIdMatchAction(
	private val expectedId: String,
	private val action: Function0<Unit>
) : Function1<String, Unit> {
	override fun invoke(id: String) {
		if (id == expectedId) {
			action()
		}
	}
}
