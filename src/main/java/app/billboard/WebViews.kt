package app.billboard

import android.content.Context
import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import config.ThreadPools
import ir.tapsell.mediation.core.internal.TapsellException
import logging.Logger2
import java.io.IOException

/** A JavaScript interface object, added to the page under its [name]. */
interface Named {
    val name: String
}

/** A web view controller's state: loading, loaded, failed or released. */
enum class WebViewState {
    IDLE,
    LOADED,
    FAILED,
    TERMINATED,
}

/** What runs when a web view's page loaded, and when it failed. */
typealias AdShow = (WebView) -> Unit
typealias AdHide = (Throwable) -> Unit

/** The JavaScript interfaces of the billboard's pages and of the playable and legacy pages. */
typealias WebViewApi = BillboardJsInterface
typealias WebviewCallbacks = JsBridge2
typealias AdCallbacks = BillboardJsInterface

/** A JavaScript argument in backticks; a failed load hides the web view. */
internal typealias GraveAccent = BacktickFormatter
internal typealias WebviewFailedAction = HideViewAction

/** An intent that a page asks for: its action type, URI and extras. */
data class ClickEvent(
    val actionType: String,
    val uri: String,
    val isService: String,
    val requestCode: String,
    val extras: String?,
)

typealias AdEvent = ClickEvent

/**
 * Reports a page's load to [onLoaded] once it finished, and a failed main-frame load to [onError].
 */
internal class BillboardWebViewClient(
    private val webView: BillboardWebView,
    private val onLoaded: (BillboardWebView) -> Unit,
    private val onError: (Throwable) -> Unit,
) : WebViewClient() {
    private var failed = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        failed = false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (!failed) onLoaded(webView)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            failed = true
            onError(IOException("Webview load failure: ${error.errorCode} ${error.description}"))
        }
    }
}

/** Logs the page's console messages. */
internal class BillboardChromeClient(private val webView: BillboardWebView) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        ThreadPools.executePrimary(ConsoleLogAction(consoleMessage))
        return true
    }
}

/** Logs a billboard page's report that it could not show its ad. */
class RemoveAdTask(private val message: String) : () -> Unit {
    override fun invoke() {
        Logger2.instance.warn(LogTags.BILLBOARD, LogTags.WEBVIEW, "Webview ad show failure was reported.", "Message" to message)
    }
}

/** Hands a page's click, its OnClick JSON, to the element's click handler. */
class ElementClickAction(
    private val owner: BillboardJsInterface,
    private val onClick: String,
    private val elementId: String,
) : () -> Unit {
    override fun invoke() {
        runCatching { owner.jsonAdapter.fromJson(onClick) }
            .onSuccess { it?.let(owner.onClick) }
            .onFailure {
                Logger2.instance.error(LogTags.BILLBOARD, LogTags.WEBVIEW, "Invalid click received from webview.", it, "ElementId" to elementId)
            }
    }
}

/**
 * A playable ad element: a web view that the page starts once it says it is ready, whose clicks
 * go to the element's click action and whose close dismisses the page.
 */
class AdController(params: ElementParams, private val loadUrl: String) : AdElement(params) {
    var webViewController: WebViewController? = null

    val elementTag get() = tag

    override fun createView(context: Context) = FrameLayout(context)

    override fun applyLayout(context: Context, layoutSet: ConstraintSet) = Unit

    override fun onAppear(context: Context, onReady: AppearAction) {
        val layout = view as? FrameLayout
            ?: return onShowFailure(TapsellException("View not created on `Appear` call."))
        val controller = WebViewController(AdContainerState(context).apply {
            adView = JsBridge2(LoadAdAction(this@AdController, context), ReportAdAction(this@AdController), PlayableReadyReference())
            container = layout
            onHide = JsLoadErrorHandler(this@AdController)
            onShow = WebViewLoadedAction(this@AdController, onReady, layout)
        })
        webViewController = controller
        controller.load(loadUrl)
    }

    /** The page asked to open what the ad links to. */
    fun load(context: Context) = handleClick(context)

    fun reportError(error: TapsellException) = onShowFailure(error)

    override fun onRelease() {
        webViewController?.release()
        webViewController = null
    }

    override fun onHide() = Unit

    override fun onPause() {
        webViewController?.callFunction("pause")
    }

    override fun onResume() {
        webViewController?.callFunction("resume")
    }
}

/** Whether the playable page said it is ready; the loaded playable starts then. */
object MediationService {
    val events get() = PlayableAdController.playableReady
}
