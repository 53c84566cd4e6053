/*
 * Loads an image URL into an ImageView with Glide and reports the outcome to the given success and
 * failure actions through ImageLoadListener.
 */
package app.billboard

import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideImageLoader : ImageLoader {
    override fun loadImage(
        target: ImageView,
        url: String,
        loadedAction: ClearImageAction,
        errorAction: ImageLoadFailureAction
    ) {
        Glide.with(target)
            .load(url)
            .listener(ImageLoadListener(loadedAction, errorAction))
            .into(target)
    }

    override fun cancelDownload(url: String) {
    }
}
