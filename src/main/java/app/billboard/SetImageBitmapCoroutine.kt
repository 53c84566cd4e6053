/*
 * Sets the bitmap on the image view, where a null bitmap clears the image, then runs the optional
 * callback.
 */
package app.billboard

import android.graphics.Bitmap
import android.widget.ImageView

internal class SetImageBitmapCoroutine(
	private val imageView: ImageView,
	private val bitmap: Bitmap?,
	private val callback: ClearImageAction?
) {

	suspend fun invoke() {
		imageView.setImageBitmap(bitmap)
		callback?.invoke()
	}
}
