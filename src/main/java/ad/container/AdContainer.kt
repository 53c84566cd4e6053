package ad.container

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The view a banner is shown in, added to the activity's content view; [destroy] empties it and
 * takes it off the screen.
 */
class AdContainer(context: Context) : FrameLayout(context) {

    /** Removes the banner and this container from its parent, on the main thread. */
    fun destroy() {
        Handler(Looper.getMainLooper()).post {
            removeAllViews()
            (parent as? ViewGroup)?.removeView(this)
        }
    }
}
