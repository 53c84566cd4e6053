/*
 * Creates the billboard web view, wires the controller's JS interface and clients into it, sets
 * visibility from config, then starts loading the url.
 */
package app.billboard

import android.content.Context

internal class CreateWebViewAction(val adView: WebViewController, val context: Context, val url: String) : () -> Unit {
    override fun invoke() {
        val bridge = BillboardWebView(context)
        // The interface is registered only when present, under its own name.
        adView.webView?.let { jsInterface ->
            bridge.addJavascriptInterface(jsInterface, jsInterface.name)
        }
        val client = BillboardWebViewClient(bridge, adView.webViewListener, adView.chromeListener)
        bridge.webViewClient = client
        bridge.visibility = adView.config.toViewVisibility()

        bridge.loadUrl(url)
    }

}
