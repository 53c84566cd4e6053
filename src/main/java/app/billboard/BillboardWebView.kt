/*
 * Builds a full-size, JavaScript-enabled web view whose own touches, clicks and scrollbars are
 * turned off, and lets native code call page functions by name.
 */
package app.billboard

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class BillboardWebView(context: Context) : WebView(context) {
    init {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER)
        settings.javaScriptEnabled = true
        webChromeClient = BillboardChromeClient(this)
        // Passing true also clears disk-cached files, not only memory.
        clearCache(true)
        // A secure page may not load insecure subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        disableInteractions()
        // Hide the webview's scrollbars
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }

    // To disable webview interactions
    private fun disableInteractions() {
        isClickable = false
        isEnabled = false
        isLongClickable = false
        setOnLongClickListener { true }
        setOnClickListener {}
        // Consuming every touch keeps it from reaching the page.
        setOnTouchListener { _, _ ->
            performClick()
            true
        }
    }

    fun callJs(name: String, vararg params: String) {
        // Each parameter passes through GraveAccent before joining. For example, callJs("f")
        // yields "f();", and two parameters give "f(a,b);" with each transformed.
        val function = params.joinToString(",", "$name(", ");", transform = GraveAccent)
        // The null callback discards the script's result.
        evaluateJavascript(function, null)
    }
}
