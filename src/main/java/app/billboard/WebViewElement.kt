/*
 * Shows an ad element as a web page inside a FrameLayout. On appear it builds a WebViewController
 * around the layout, wires click, show-failure, load-failure and loaded handlers to this element,
 * and then loads loadUrl. The controller is kept in webBridge, so pause and resume reach the page
 * as JavaScript function calls, and release drops it.
 */
package app.billboard

import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.core.internal.TapsellException

class WebViewElement(
    params: ElementParams,
    private val loadUrl: String,
    private val loadContent: String
) : BaseElement(params) {

    private val adMutationNotifier: AdActionRegistry

    init {
        // Resolve the shared notifier and listen for mutations of this ad
        if (AdActionRegistryProvider.instance == null) {
            if (AdActionStoreProvider.instance == null) {
                AdActionStoreProvider.instance = AdActionStore()
            }
            AdActionRegistryProvider.instance = AdActionRegistry(AdActionStoreProvider.instance!!)
        }
        adMutationNotifier = AdActionRegistryProvider.instance!!

        adMutationNotifier.addAdListener(adId, MuteToggleHandler(this))
    }

    var webBridge: WebViewController? = null

    override fun createView(context: Context) = FrameLayout(context)

    override fun applyLayout(context: Context, constraintSet: ConstraintSet) = Unit

    @Suppress("ComplexMethod")
    override fun onAppear(context: Context, onAppeared: AppearAction) {
        val layout = view as? FrameLayout
        if (layout != null) {
            val controller = WebViewController(AdContainerState(context).apply {
                adView = WebViewApi(ClickHandler2(this@WebViewElement, context), WebviewShowFailureHandler(this@WebViewElement))
                container = layout
                onHide = JavascriptLoadFailureHandler(this@WebViewElement)
                onShow = WebviewLoadedAction(this@WebViewElement, onAppeared, layout)
            })
            webBridge = controller
            controller.load(loadUrl)
        } else {
            // When view is not a FrameLayout, the failure is reported and onAppeared is never
            // invoked.
            onShowFailure(TapsellException("View not created on `Appear` call."))
        }
    }

    override fun onRelease() {
        webBridge?.release()
        // Cleared so that later pause or resume calls do nothing.
        webBridge = null
    }

    override fun onResume() {
        webBridge?.apply { callFunction("resume") }
    }

    override fun onPause() {
        webBridge?.apply { callFunction("pause") }
    }

    override fun onHide() = Unit

    /** The content that the loaded page's "load" function receives. */
    val content get() = loadContent
}
