/*
 * Passes the error to the failure action, and does nothing if no action is set.
 */
package app.billboard

internal class ThrowableNotifyCoroutine(
	private val receiver: ImageLoadFailureAction?,
	private val error: Throwable
) {

	suspend fun invoke() {
		receiver?.invoke(error)
	}
}
