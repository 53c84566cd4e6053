package app.billboard

import android.webkit.JavascriptInterface
import config.ThreadPools

/**
 * JsBridge - JavaScript bridge interface for WebView content
 *
 * Exposes native methods to JavaScript running in WebView:
 * - startIntent: Forwards an intent request from HTML content
 * - close: Invokes the close callback
 */
internal class JsBridge(
    val onStartIntent: NotificationHandler,
    val onClose: AdPresenterCallLambda
) : Named {

    override val name: String = "JSInterface"

    /**
     * WebView calls interface methods on its own background thread, so the work is handed to the
     * tertiary pool.
     */
    @JavascriptInterface
    fun startIntent(actionType: String, uri: String, isService: String, requestCode: String, bp: String?) {
        ThreadPools.executeTertiary(
            WebViewClickAction(
                actionType, uri, this, isService, requestCode, bp
            )
        )
    }

    @JavascriptInterface
    fun close() {
        // Close is handed off the WebView thread in the same way.
        ThreadPools.executeTertiary(WebViewCloseAction(this))
    }
}
