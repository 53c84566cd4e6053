/*
 * Draws a pill-shaped progress bar: a full-width track in trackColor, with a fill in fillColor
 * over it. The fill's width follows the fill animator's progress, and the scale animator's
 * progress squashes the whole bar vertically. Both animators are built with callbacks that wrap
 * this drawable, and draw reads their current progress on every call.
 */
package app.billboard

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

class ProgressBarDrawable : Drawable() {
    val scaleAnimator: FadeAnimator
    val fillAnimator: FillAnimation
    private val paint: Paint

    var progress: Float = 0f

    var fillColor: Int = Color.BLACK

    var trackColor: Int = Color.YELLOW

    var autoStart: Boolean = true

    init {
        scaleAnimator = FadeAnimator(DrawableInvalidateTask(this))
        fillAnimator = FillAnimation(LinearInterpolator(), DrawableInvalidateAction(this))
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.style = Paint.Style.FILL }
    }

    override fun draw(canvas: Canvas) {
        // Scale progress squashes the bar vertically about its centre, e.g. 0.5 draws it at half
        // height and 0 flattens it away.
        val progress = scaleAnimator.progress
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        val saveCount = canvas.save()

        canvas.scale(1.0f, progress, centerX, centerY)
        try {
            paint.color = trackColor
            // A corner radius of half the height gives fully rounded ends.
            canvas.drawRoundRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), 0.5f * bounds.height(), 0.5f * bounds.height(), paint)
            paint.color = fillColor
            // Right edge is left + fill progress × width, e.g. 0 + 0.25 × 200 = 50.
            canvas.drawRoundRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.left + fillAnimator.progress * bounds.width(), bounds.bottom.toFloat(), 0.5f * bounds.height(), 0.5f * bounds.height(), paint)
        } finally {
            // Restoring the saved count undoes the scale even when a draw call throws.
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Alpha and color filters are ignored; the colors come only from fillColor and trackColor.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The fill color, whether the bar shows and the animator that follows it, under the names the
     * property references and the progress view use.
     */
    var color: Int
        get() = fillColor
        set(value) { fillColor = value }
    var visible = true
    val visibilityListener get() = scaleAnimator
}
