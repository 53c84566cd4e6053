package app.billboard

import android.webkit.WebView
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimations
import logging.Logger2

class WebviewLoadedAction(
    val webviewOwner: WebViewElement,
    val onLoaded: AppearAction,
    val container: FrameLayout
) : (WebView) -> Unit {

    override fun invoke(view: WebView) {
        Logger2.instance.info(LogTags.BILLBOARD, LogTags.WEBVIEW, "Webview loaded successfully", "ElementTag" to this.webviewOwner.tag)

        val bridge = this.webviewOwner.webBridge
        if (bridge != null) {
            // Content reaches the page's "load" function only when a bridge exists.
            bridge.callFunction("load", this.webviewOwner.content)
        }

        // Runs with or without a bridge, before the entrance animation starts.
        this.onLoaded.invoke()

        ViewAnimations.animate(this.container, this.webviewOwner.animation)
    }
}
