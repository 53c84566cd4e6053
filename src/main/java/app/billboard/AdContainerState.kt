/*
 * Holds a context, show and hide callbacks, a container and an ad view; its visibility, exposed as
 * config, is fixed at GONE.
 */
package app.billboard

import android.content.Context
import android.widget.FrameLayout

class AdContainerState(context: Context) {
    val context: Context = context

    var onShow: AdShow? = null
    var onHide: AdHide? = null

    var container: FrameLayout? = null
    var adView: Named? = null

    val state: Visibility2 = Visibility2.GONE

    /** The visibility the web view starts with. */
    val config get() = state
}
