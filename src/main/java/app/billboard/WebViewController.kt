package app.billboard

import android.content.Context
import android.widget.FrameLayout
import config.ThreadPools
import ir.tapsell.mediation.billboard.utils.webview.IllegalWebviewStateException

/**
 * Manages webview
 */
class WebViewController(params: AdContainerState) {
    var bridge: BillboardWebView? = null

    val webViewListener = WebviewLoadedHandler(this)
    val chromeListener = LoadFailureHandler(this)

    var context: Context? = params.context
    var webView: Named? = params.adView
    val config = params.config
    var onLoaded: AdShow? = params.onShow
    var onError: AdHide? = params.onHide
    var state = WebViewState.IDLE
    var container: FrameLayout? = params.container

    /**
     * After release, load and callFunction do nothing: their state check fails and onError is
     * null.
     */
    fun release() {
        state = WebViewState.TERMINATED
        context = null
        bridge = null
        webView = null
        onLoaded = null
        onError = null
        container = null
    }

    fun load(url: String) {
        // Loading is accepted only from IDLE. Any other state goes to onError.
        if (state != WebViewState.IDLE) {
            onError?.invoke(IllegalWebviewStateException(state.name, "load"))
            return
        }
        // Without a context nothing is created and no error is raised.
        context?.let {
            ThreadPools.executeTertiary(CreateWebViewAction(this, it, url))
        }
    }

    fun callFunction(name: String, vararg params: String) {
        // JS calls need LOADED; while the page still loads (IDLE) there is nothing to call yet, and
        // that is no error. A null bridge makes the call a no-op.
        if (state != WebViewState.LOADED) {
            if (state != WebViewState.IDLE) onError?.invoke(IllegalWebviewStateException(state.name, "function execution"))
            return
        }
        bridge?.callJs(name, *params)
    }
}
