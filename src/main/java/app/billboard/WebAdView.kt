/*
 * Shows web ad content inside a FrameLayout. onAppear wraps that layout in an AdContainerState
 * wired to a JsBridge and hide and show lambdas, builds a WebViewController from it and loads
 * loadUrl. onRelease tears the controller down. The hide, pause, resume and layout hooks do
 * nothing.
 */
package app.billboard

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.core.internal.TapsellException

internal class WebAdView(params: ElementParams, private val loadUrl: String, val loadContent: String) : AdElement(params) {

    var webView: WebViewController? = null

    override fun onRelease() {
        webView?.release()
        // Setting the field to null after release makes a second release call do nothing.
        webView = null
    }

    override fun createView(context: Context): View = FrameLayout(context)

    override fun onHide() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onAppear(context: Context, onAppeared: AppearAction) {
        // A null view, or one that isn't a FrameLayout, falls to the elvis branch and reports a
        // show failure.
        view?.let {
            it as? FrameLayout
        }?.let { frameLayout ->
            val webViewState = AdContainerState(context).apply {
                adView = JsBridge(
                    NotificationHandler(this@WebAdView, context),
                    AdPresenterCallLambda(this@WebAdView),
                )
                container = frameLayout
                onHide = JavascriptErrorLambda(this@WebAdView)
                onShow = WebViewLoadedLambda(this@WebAdView, onAppeared, frameLayout)
            }
            webView = WebViewController(webViewState)
            webView?.load(loadUrl)
        } ?: onShowFailure(TapsellException("View not created on `Appear` call."))
    }

    override fun applyLayout(context: Context, constraintSet: ConstraintSet) {}
}
