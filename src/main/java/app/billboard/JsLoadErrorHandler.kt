package app.billboard

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * Error handler invoked when the JavaScript of an ad fails to load.
 *
 * Wraps the thrown [Throwable] in an exception and forwards it to
 * [AdController.reportError].
 *
 * @property listener The [AdController] to notify of the failure.
 */
class JsLoadErrorHandler(private val listener: AdController) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The thrown error is kept as the cause, so its stack trace reaches the report.
        listener.reportError(TapsellException("Javascript load failure", it))
    }
}
