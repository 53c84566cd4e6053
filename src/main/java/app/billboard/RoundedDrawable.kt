package app.billboard

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import kotlin.math.min

/**
 * A circular spinner [Drawable] with an arc trail.
 *
 * Draws a partial arc that continuously rotates around the circumference and
 * changes its sweep angle. Two parallel [ValueAnimator]s drive the rotation
 * and sweep independently.
 */
class RoundedDrawable : Drawable() {

    /** Colour painted underneath the arc. 0 leaves the background transparent. */
    var backgroundColor: Int = Color.TRANSPARENT

    var animating = true

    /** Default size in pixels: width in the high 32 bits, height in the low 32 bits. */
    val drawSize: Long =
        (36.dpToPx().toLong() shl 32) or (36.dpToPx().toLong() and 0xffffffffL)

    /** Current painting size in pixels, packed like [defaultSize]. */
    var currentSize = drawSize

    /** Stroke width in pixels (converted from dp at construction time). */
    private val strokeWidth = Resources.getSystem().displayMetrics.density * 4f

    private var startAngle = 0f
    private var sweepAngle = 0f
    var arcColor = Color.BLACK
    /**
     * Its progress multiplies strokeWidth in draw, and each change triggers a redraw.
     */
    val strokeScale = FadeAnimator { invalidateSelf() }
    private val rotationAnimator: ValueAnimator
    private val sweepAnimator: ValueAnimator
    val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = arcColor
        style = Paint.Style.STROKE
        strokeWidth = this@RoundedDrawable.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Both animators start on construction and run while the drawable is visible. Rotation covers
     * 0 to 360 degrees in 1000 ms at constant speed. Sweep covers 20 to 300 degrees in 1800 ms
     * with the default easing.
     */
    init {
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 1000
            addUpdateListener { startAngle = it.animatedValue as Float; invalidateSelf() }
            start()
        }
        sweepAnimator = ValueAnimator.ofFloat(20f, 300f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 1800
            addUpdateListener { sweepAngle = it.animatedValue as Float; invalidateSelf() }
            start()
        }
        // Unpacks defaultSize. At density 2 that is 72 by 72 pixels.
        setBounds(0, 0, (currentSize shr 32).toInt(), (currentSize and 0xffffffffL).toInt())
    }

    /**
     * Draws the background colour (if any) and then the arc, whose stroke
     * width is scaled by [strokeScale]'s progress. Nothing is drawn for the
     * arc when that width is not positive.
     */
    override fun draw(canvas: android.graphics.Canvas) {
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor)
        }

        // Radius derived from the shorter dimension so that the arc stays
        // fully inside non-square bounds.
        val radius = min(bounds.width(), bounds.height()) / 2
        // For example, at density 3 the full width is 12 px, so a progress of 0.5 gives 6 px.
        arcPaint.strokeWidth = strokeWidth * strokeScale.progress

        if (arcPaint.strokeWidth <= 0) return
        // Insets by half the stroke so the stroke stays inside the circle. With 100x100 bounds and
        // an 8 px stroke, the oval spans 4 to 96.
        canvas.drawArc(
            bounds.centerX() - radius + arcPaint.strokeWidth / 2,
            bounds.centerY() - radius + arcPaint.strokeWidth / 2,
            bounds.centerX() + radius - arcPaint.strokeWidth / 2,
            bounds.centerY() + radius - arcPaint.strokeWidth / 2,
            startAngle,
            sweepAngle,
            false,
            arcPaint,
        )
    }

    /**
     * Alpha and colour filters have no effect on this drawable.
     */
    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible) {
            rotationAnimator.resume()
            sweepAnimator.resume()
        } else {
            rotationAnimator.pause()
            sweepAnimator.pause()
        }
        return changed
    }

    /**
     * The radius is computed from bounds at each draw, so a redraw is enough.
     */
    override fun onBoundsChange(bounds: Rect) {
        invalidateSelf()
    }
}
