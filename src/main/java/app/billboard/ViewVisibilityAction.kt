/*
 * If the controller shows its overlay, brings the overlay view to the front; otherwise hides the
 * loading view while keeping its space.
 */
package app.billboard

import android.view.View

class ViewVisibilityAction(val controller: VideoController) : () -> Unit {
    override fun invoke() {
        if (this.controller.showOverlay) {
            this.controller.overlayView.bringToFront()
        } else {
            this.controller.loadingView.visibility = View.INVISIBLE
        }
    }
}
