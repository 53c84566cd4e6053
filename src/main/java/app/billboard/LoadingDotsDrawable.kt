/*
 * Draws three dots that pulse as a loading indicator. An infinite ValueAnimator started in init
 * feeds progress between 0 and 1, and each update invalidates the drawable so draw runs again; the
 * center dot grows while the outer two shrink. setVisible cancels the animation when hidden and
 * starts it again when shown.
 */
package app.billboard

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.withSave
import kotlin.math.max
import kotlin.math.min

// Three pulsing dots used as a loading indicator
class LoadingDotsDrawable : Drawable() {
    // Width in the high 32 bits, height in the low 32 bits
    val packedSize: Long = (
        DimensionUtils.dpToPx(48).toLong().shl(32) or
            (DimensionUtils.dpToPx(48).toLong() and 0xffffffffL)
        )
    /**
     * Same packing as packedSize; init unpacks it into the starting bounds.
     */
    var currentSize = packedSize

    /**
     * Filled across the whole canvas before the dots, but only when not transparent.
     */
    @ColorInt
    var backgroundColor = Color.TRANSPARENT         // Space around the circle

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }

    private var progress: Float = 0f

    private val animator: ValueAnimator

    init {
        // Starts at construction and runs while visible. REVERSE makes progress run 0 to 1 and
        // back, one leg per 500 ms.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE

            duration = 500

            addUpdateListener {
                onAnimationUpdate(it)
            }
            start()
        }

        // Width comes from the high half by shifting, height from the low 32 bits, so the starting
        // bounds are 48 dp square.
        setBounds(0, 0, (currentSize shr 32).toInt(), (currentSize and 0xffffffffL).toInt())
    }

    private fun onAnimationUpdate(animator: ValueAnimator) {
        progress = animator.animatedValue as Float
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor)
        }
        // The radius is half of the larger of a third and a quarter of the width, each capped by
        // the height; e.g. bounds of 144 by 144 give parts 48 and 36, radius 24, minimum radius
        // 20.4, and outer dots offset by 44.4 plus 2 dp.
        val widthPart = bounds.width().div(3)
        val heightPart = bounds.width().div(4)

        val radius = max(min(bounds.height(), widthPart), min(bounds.height(), heightPart))/2f
        val max_scale_factor = 0.85f
        val minRadius = radius*max_scale_factor
        val diffRadius = radius - minRadius
        val spaceFromCenter = (radius*2).minus(diffRadius) + DimensionUtils.dpToPx(2)
        canvas.drawCircle(
            bounds.exactCenterX(),
            bounds.exactCenterY(),
            minRadius + diffRadius*progress,
            paint
        )
        // withSave restores the canvas after the translate, so one outer dot's offset does not
        // carry into the other.
        canvas.withSave {
            translate(spaceFromCenter,0f)
            drawCircle(
                bounds.exactCenterX(),
                bounds.exactCenterY(),
                minRadius + diffRadius*(1-progress),
                paint
            )
        }
        canvas.withSave {
            translate(-spaceFromCenter,0f)
            drawCircle(
                bounds.exactCenterX(),
                bounds.exactCenterY(),
                minRadius + diffRadius*(1-progress),
                paint
            )
        }
    }

    override fun setAlpha(alpha: Int) {
        // Do nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Do nothing
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible) {
            // The isStarted check avoids calling start again on an animator that is already
            // running.
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
        return changed
    }

    override fun onBoundsChange(bounds: Rect) {
        invalidateSelf()
    }
}
