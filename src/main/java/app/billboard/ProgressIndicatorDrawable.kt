package app.billboard

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.graphics.withRotation
import androidx.core.graphics.withScale
import kotlin.math.min

class ProgressIndicatorDrawable : Drawable() {
    var progress: Float = 0.0f
    /**
     * A value of 0 skips the second arc entirely.
     */
    var progressColor: Int = 0
    var trackColor: Int = 0xFF000000.toInt()
    var indeterminate = false
    var visible = true

    /**
     * Converts 4 dp to pixels, e.g. 8 px at density 2.0.
     */
    val strokeWidth: Float =
        4f * Resources.getSystem().displayMetrics.density

    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF000000.toInt()
        style = Paint.Style.STROKE
        strokeWidth = this@ProgressIndicatorDrawable.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val bounds: RectF = RectF()
    /**
     * Its progress scales the stroke width, and in indeterminate mode it also scales the whole
     * canvas.
     */
    val animator = FadeAnimator(InvalidateDrawableTask(this))
    val interpolator = InterpolatedAnimator(AccelerateDecelerateInterpolator(), InvalidateDrawableAction(this))

    /**
     * Worked example: 100x80 bounds give a radius of 40. With an 8 px stroke the rect is then
     * inset by 4, so the stroke's outer edge stays on the 40 px circle.
     */
    override fun draw(canvas: Canvas) {
        val boundsRect = getBounds()
        val centerX = boundsRect.exactCenterX()
        val centerY = boundsRect.exactCenterY()

        // Start with a zero-size rect at center
        bounds.set(centerX, centerY, centerX, centerY)

        // Calculate radius
        val radius = min(boundsRect.width(), boundsRect.height()) / 2f

        // Expand bounds to form the circle
        bounds.inset(-radius, -radius)

        // Inset to account for stroke width so stroke is inside bounds
        bounds.inset(strokeWidth / 2f, strokeWidth / 2f)

        // Set the paint style based on indeterminate mode
        paint.style = if (indeterminate) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        // Scale stroke width by animator progress
        paint.strokeWidth = strokeWidth * animator.progress

        // The first arc sweeps according to the interpolated progress
        val sweepAngle: Float = interpolator.progress * 360f + 0f

        // Rotating by -90 degrees makes angle 0 point to the top, so arcs start at 12 o'clock.
        canvas.withRotation(-90f, centerX, centerY) {
            // Scale canvas in indeterminate mode
            val canvasScale = if (indeterminate) animator.progress else 1f
            withScale(canvasScale, canvasScale, centerX, centerY) {
                // Nothing is drawn when the stroke has collapsed outside indeterminate mode
                val hidden = !indeterminate && paint.strokeWidth == 0f

                if (!hidden) {
                    paint.color = trackColor
                    drawArc(bounds, 0f, sweepAngle, indeterminate, paint)
                }

                // Draw the remaining arc if progressColor is set
                if (progressColor != 0 && !hidden) {
                    paint.color = progressColor
                    // The half-stroke value is used as degrees. For example, with a 4 px
                    // half-stroke and a 90 degree sweep, this arc covers 94 to 356, leaving 4
                    // degrees at each end.
                    val progressStrokeInset = if (indeterminate) 0f else strokeWidth / 2f
                    val progressStartAngle = sweepAngle + progressStrokeInset
                    val sweep = 360f - sweepAngle - progressStrokeInset * 2
                    drawArc(bounds, progressStartAngle, sweep, indeterminate, paint)
                }
            }
        }
    }

    /**
     * Alpha and color filters are ignored, so the colors are always drawn as set.
     */
    override fun setAlpha(alpha: Int) {
        // no-op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // no-op
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT


    /** The progress color and the filled style under the names the property references use. */
    var color: Int
        get() = progressColor
        set(value) { progressColor = value }
    var fill: Boolean
        get() = indeterminate
        set(value) { indeterminate = value }
}
