/*
 * Makes a controller's web view visible, forces a redraw and adds it to the container;
 * WebviewLoadedHandler runs it on the tertiary pool.
 */
package app.billboard

import android.view.View
import android.widget.FrameLayout

internal class AttachWebviewAction(
    private val element: WebViewController,
    private val container: FrameLayout,
) : () -> Unit {
    override fun invoke() {
        element.bridge?.visibility = View.VISIBLE
        element.bridge?.invalidate()
        container.addView(element.bridge)
    }
}
