/*
 * Turns a web view show-failure reason into a TapsellException carrying that reason and reports it
 * to the element.
 */
package app.billboard

import ir.tapsell.mediation.core.internal.TapsellException

class WebviewShowFailureHandler(val element: WebViewElement) : (String) -> Unit {
    override fun invoke(reason: String) {
        element.onShowFailure(TapsellException("Webview ad show failure: $reason"))
    }
}
