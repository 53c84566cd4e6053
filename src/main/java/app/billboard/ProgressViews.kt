package app.billboard

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Interpolator

/** A view's dp size in pixels, at the screen's density. */
fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)

/** The spinner a [ColorBlockView] draws when not horizontal. */
typealias SpinnerDrawable = RoundedDrawable

/** The horizontal bar a [ColorBlockView] draws. */
typealias DrawableHost = ProgressBarDrawable

/** The circular progress a [ProgressBarView] draws when not horizontal. */
typealias ProgressDrawable = ProgressIndicatorDrawable

/** The style a [ColorBlockView] draws with. */
typealias Marker3 = LayoutStyle

data class VerticalStyle(
    val background: SpinnerDrawable = SpinnerDrawable(),
) : LayoutStyle {
    override fun toString(): String = "Vertical(background=$background)"
}

/** The drawable a [ProgressBarView] draws with: [CircularSpec] or [HorizontalSpec]. */
interface ProgressSpec

/**
 * Moves a drawable's shown progress toward its target with [interpolator], calling [onUpdate] on
 * each frame so that the drawable redraws.
 */
class InterpolatedAnimator(interpolator: Interpolator, private val onUpdate: () -> Unit) {
    var progress = 0f
        private set

    private val animator = ValueAnimator.ofFloat(0f, 0f).apply {
        duration = 300
        this.interpolator = interpolator
        addUpdateListener {
            progress = it.animatedValue as Float
            onUpdate()
        }
    }

    fun onProgressChanged(target: Float) {
        animator.cancel()
        animator.setFloatValues(progress, target)
        animator.start()
    }

    fun updateProgress(target: Float) = onProgressChanged(target)
}

typealias FillAnimation = InterpolatedAnimator

/**
 * A progress bar element's view: a horizontal bar or a circle, with its progress and track colors,
 * between [min] and [max]. Each setter writes through to the drawable in use.
 */
class ProgressBarView(context: Context) : View(context) {
    private var spec: ProgressSpec = CircularSpec()

    var horizontal = false
        set(value) {
            if (field == value) return
            field = value
            spec = if (value) HorizontalSpec() else CircularSpec()
            background = drawable()
            sync()
        }
    var progressColor = Color.BLACK
        set(value) { field = value; sync() }
    var trackColor = Color.WHITE
        set(value) { field = value; sync() }
    var fill = false
        set(value) { field = value; sync() }
    var visible = true
        set(value) { field = value; sync() }
    var min = 0f
    var max = 100f
    private var progress = 0f

    init {
        background = drawable()
        sync()
    }

    fun setProgress(value: Int) {
        progress = ((value - min) / (max - min)).coerceIn(0f, 1f)
        sync()
    }

    private fun drawable() = when (val s = spec) {
        is CircularSpec -> s.drawable
        is HorizontalSpec -> s.drawable
        else -> null
    }

    private fun sync() {
        when (val s = spec) {
            is CircularSpec -> {
                ColorProperty(s.drawable).set(progressColor)
                TrackColorProperty(s.drawable).set(trackColor)
                FillProperty(s.drawable).set(fill)
                ProgressProperty(s.drawable).set(progress)
                if (s.drawable.visible != visible) VisibleProperty(s.drawable).set(visible)
            }
            is HorizontalSpec -> {
                ColorProperty2(s.drawable).set(progressColor)
                TrackColorProperty2(s.drawable).set(trackColor)
                ProgressProperty2(s.drawable).set(progress)
                if (s.drawable.visible != visible) VisibleProperty2(s.drawable).set(visible)
            }
        }
    }
}
