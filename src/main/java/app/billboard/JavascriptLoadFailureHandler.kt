/*
 * Reports a JavaScript load error to its web view element as a show failure, keeping the original
 * error as the cause.
 */
package app.billboard

import ir.tapsell.mediation.core.internal.TapsellException

class JavascriptLoadFailureHandler(val element: WebViewElement) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        element.onShowFailure(TapsellException("Javascript load failure", cause))
    }
}
