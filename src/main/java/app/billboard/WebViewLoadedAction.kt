package app.billboard

import android.webkit.WebView
import android.widget.FrameLayout
import logging.Logger2
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimations

/**
 * Invoked when the WebView completes loading successfully.
 *
 * Logs the load, runs [onLoaded], subscribes a [StartControllerAction] to
 * [MediationService.events] and applies the controller's animation to the
 * layout.
 *
 * @property controller The [AdController] of the loaded ad.
 * @property onLoaded The [AppearAction] executed immediately when the WebView is ready.
 * @property layout The [FrameLayout] that holds the ad view.
 */
class WebViewLoadedAction(
    private val controller: AdController,
    private val onLoaded: AppearAction,
    private val layout: FrameLayout,
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        Logger2.instance.info(
            LogTags.primaryTag,
            LogTags.secondaryTag,
            "Webview loaded successfully",
            "ElementTag" to controller.elementTag,
        )
        // onLoaded runs first, before any subscription or animation is set up.
        onLoaded.invoke()
        val startControllerAction = StartControllerAction(controller)
        // Controller.start is not called directly here; it runs only from the events subscription.
        // A new subscription is added on every load.
        MediationService.events.subscribe {
            startControllerAction.invoke()
        }
        // The animation is applied to the layout, not to the WebView passed in.
        ViewAnimations.animate(layout, controller.animation)
    }
}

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
