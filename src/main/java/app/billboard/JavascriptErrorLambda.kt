/*
 * Turns a JavaScript load error into a show failure on the element, keeping the error as the
 * cause.
 */
package app.billboard

import ir.tapsell.mediation.core.internal.TapsellException

internal class JavascriptErrorLambda(private val element: WebAdView) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val error = p1 as Throwable
        element.onShowFailure(TapsellException("Javascript load failure", error))
    }
}
