package app.billboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class BackgroundDrawable(context: Context, name: String) : Drawable() {
    val drawable = IconLoader.loadIcon(context, name).apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    /** `[width, height]` packed into the high and low 32 bits. */
    private val size = drawable.intrinsicWidth.toLong() shl 32 or (drawable.intrinsicHeight.toLong() and 0xffffffffL)

    /** Background color of the drawable. */
    @ColorInt
    var backgroundColor: Int = 0

    init {
        // Starts at the icon's intrinsic size, e.g. 48x32 unpacks from (48 shl 32) or 32, until a
        // layout sets bounds.
        setBounds(0, 0, (size shr 32).toInt(), (size and 0xffffffffL).toInt())
    }

    override fun draw(canvas: Canvas) {
        // Draw the background underlay.
        if (backgroundColor != 0) {
            // This forcefully draws the whole canvas, ignoring the actual bounds.
            canvas.drawColor(backgroundColor)
        }

        // Main draw operation
        drawable.draw(canvas)
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * The icon is stretched to whatever bounds this drawable receives.
     */
    override fun onBoundsChange(bounds: Rect) {
        drawable.bounds = bounds
    }

    /**
     * Alpha and color filters are ignored for both the icon and the background.
     */
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit


    /** The icon's intrinsic size, packed as [size] is. */
    val defaultSize get() = size
}
