/*
 * Failure callback for an element image download: it ignores the given throwable, reports a fixed
 * TapsellException to the element's show-failure handler, then clears the image view.
 */
package app.billboard

import android.widget.ImageView
import ir.tapsell.mediation.core.internal.TapsellException

class ImageLoadFailureAction(
    private val adSource: ImageElement,
    private val imageView: ImageView,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        adSource.onShowFailure(
            TapsellException(
                "Element image could not be downloaded."
            )
        )
        PlaceholderUtils.clear(imageView)
    }
}
