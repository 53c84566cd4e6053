/*
 * Adapts Glide's request callbacks to the loader's success and failure actions.
 */
package app.billboard

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val onSuccess: ClearImageAction,
    private val onFailure: ImageLoadFailureAction
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A null GlideException is replaced with a generic Exception, so the failure action always
        // gets a cause.
        onFailure.invoke(e ?: Exception("failed without information"))
        // Returning false lets Glide go on with its own failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onSuccess.invoke()
        // Returning false lets Glide set the drawable on the target after the success action has
        // run.
        return false
    }
}
