/*
 * Hides and redraws the controller's web view, and does nothing when no bridge is set.
 */
package app.billboard

import android.view.View

internal class HideViewAction(val adView: WebViewController) : () -> Unit {
    override fun invoke() {
        adView.bridge?.visibility = View.GONE
        adView.bridge?.invalidate()
    }
}
