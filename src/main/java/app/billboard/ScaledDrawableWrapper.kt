package app.billboard

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.graphics.withSave
import kotlin.math.min

/**
 * A [Drawable] decorator that will scale the underlying drawable down when
 * larger than the configured bounds and will not scale it up.
 */
class ScaledDrawableWrapper(private val backing: Drawable) : Drawable(), Drawable.Callback {

    init {
        // Registering as the callback routes the backing drawable's invalidations to
        // invalidateDrawable, which redraws this wrapper.
        backing.callback = this
    }

    override fun draw(canvas: Canvas) {
        val transX = (bounds.width() - backing.bounds.width()) / 2f
        val transY = (bounds.height() - backing.bounds.height()) / 2f
        // Capped at 1, so the backing drawable is never enlarged. E.g. 100x100 bounds around a
        // 200x50 drawable give min(0.5, 1) = 0.5.
        val scale = min(
            min(bounds.width() / backing.bounds.width().toFloat(), 1f),
            min(bounds.height() / backing.bounds.height().toFloat(), 1f)
        )
        canvas.withSave {
            // A shrunk drawable and a drawable at full size are both centered.
            if (scale < 1f) {
                translate(
                    (bounds.width() - backing.bounds.width() * scale) / 2f,
                    (bounds.height() - backing.bounds.height() * scale) / 2f
                )
                scale(scale, scale)
            } else {
                translate(transX, transY)
            }
            backing.draw(canvas)
        }
    }

    override fun setAlpha(alpha: Int) {
        // Do nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Do nothing
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
        // Do nothing
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        // Do nothing
    }
}
