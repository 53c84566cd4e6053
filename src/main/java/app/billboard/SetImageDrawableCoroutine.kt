/*
 * Shows the GIF drawable in the image view, then runs the optional callback afterwards, skipping
 * it when the callback is null.
 */
package app.billboard

import android.widget.ImageView
import pl.droidsonroids.gif.GifDrawable

internal class SetImageDrawableCoroutine(
	private val imageView: ImageView,
	private val drawable: GifDrawable,
	private val callback: ClearImageAction?
) {

	suspend fun invoke() {
		imageView.setImageDrawable(drawable)
		callback?.invoke()
	}
}
