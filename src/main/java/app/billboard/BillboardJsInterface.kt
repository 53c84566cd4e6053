/*
 * Exposes a JavaScript bridge to the billboard page. Show success, show failure and element clicks
 * from the page are each wrapped in an action and posted to a thread pool, and the failure and
 * click actions receive this object.
 */
package app.billboard

import android.webkit.JavascriptInterface
import com.squareup.moshi.JsonAdapter
import config.ThreadPools
import ir.tapsell.mediation.billboard.ad.element.OnClick

class BillboardJsInterface(
    val onClick: ClickHandler2,
    val onFailure: WebviewShowFailureHandler,
) : Named {

    override val name = "BillboardJSInterface"

    /**
     * Built on first access. If the provider throws, Kotlin's lazy tries again on the next access.
     */
    val jsonAdapter: JsonAdapter<OnClick> by lazy { BillboardOnClickAdapterProvider.invoke() }

    @JavascriptInterface
    fun onAdShowSuccess() {
        ThreadPools.executePrimary(OnWebviewAdShown)
    }

    @JavascriptInterface
    fun onAdShowFailure(message: String) {
        ThreadPools.executeTertiary(DispatchRemoveAction(this, message))
    }

    @JavascriptInterface
    fun click(elementId: String, onClick: String) {
        ThreadPools.executeTertiary(ElementClickAction(this, onClick, elementId))
    }

    /** The show-failure handler under the name the failure dispatch calls it by. */
    val onFailureHandler get() = onFailure
}
