/*
 * Runs the reset timer task only when the received id matches the expected id.
 */
package app.billboard

class NestedIdMatchAction(
	private val expectedId: String,
	private val action: ResetTimerTask
) : Function1<String, Unit> {
	override fun invoke(id: String) {
		if (id == expectedId) {
			action.invoke()
		}
	}
}
