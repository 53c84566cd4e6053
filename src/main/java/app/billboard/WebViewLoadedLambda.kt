/*
 * Runs once the element's web view has loaded. It logs, sends the impression and content calls to
 * the page, reports the element ready, animates the layout, and then asks whether the page is
 * displayed.
 */
package app.billboard

import android.webkit.WebView
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimations
import logging.logger

internal class WebViewLoadedLambda(
    private val element: WebAdView,
    private val onReady: AppearAction,
    private val layout: FrameLayout
) : (WebView) -> Unit {
    override fun invoke(p1: WebView) {
        logger.debug(
            TAG, webViewCategory,
            "Webview loaded successfully",
            "ElementTag" to element.tag
        )
        // Each of these calls is skipped while the element has no webView.
        element.webView?.callFunction("Controller.impression")
        element.webView?.callFunction("load", element.loadContent)
        onReady.invoke()
        ViewAnimations.animate(layout, element.animation)
        element.webView?.callFunction("Controller.isDisplayed")
    }
}
