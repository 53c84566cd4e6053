/*
 * Moves an idle web view controller to LOADED, stores the web view, attaches it if a container
 * exists, then calls onLoaded.
 */
package app.billboard

import config.ThreadPools
import ir.tapsell.mediation.billboard.utils.webview.IllegalWebviewStateException

class WebviewLoadedHandler(private val element: WebViewController) : (BillboardWebView) -> Unit {
    override fun invoke(webview: BillboardWebView) {
        // Any state but IDLE, such as FAILED set by LoadFailureHandler, makes this call do
        // nothing.
        if (element.state == WebViewState.IDLE) {
            element.state = WebViewState.LOADED
            element.bridge = webview

            element.container?.let { container ->
                if (element.state != WebViewState.LOADED) element.onError?.invoke(IllegalWebviewStateException(element.state.name, "show"))
                else ThreadPools.executeTertiary(AttachWebviewAction(element, container))
            }

            element.onLoaded?.invoke(webview)
        }
    }
}
