/*
 * Runs the wrapped action only when the received id equals the expected id.
 */
package app.billboard

class ActionIdMatchAction(
	private val expectedId: String,
	private val action: Function0<Unit>
) : Function1<String, Unit> {

	override fun invoke(id: String) {
		if (id == expectedId) {
			action()
		}
	}
}
