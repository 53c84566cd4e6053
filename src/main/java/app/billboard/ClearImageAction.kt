/*
 * Action that clears the given image view through PlaceholderUtils.
 */
package app.billboard

import android.widget.ImageView

class ClearImageAction(private val imageView: ImageView) : () -> Unit {
    override fun invoke() {
        PlaceholderUtils.clear(imageView)
    }
}
