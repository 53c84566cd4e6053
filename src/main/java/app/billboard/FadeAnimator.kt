/*
 * Drives a 400 ms linear fade between 1 and 0, storing the animated value in progress and calling
 * updater on every frame so the owner can redraw with it. animate, setVisible and
 * onVisibilityChanged all start the same fade.
 */
package app.billboard

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

class FadeAnimator(private val updater: () -> Unit) {
    private val animator = ValueAnimator.ofFloat(1f).apply {
        duration = 400

        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            updater()
        }
    }

    var progress = 1f
        private set
    private var visible = true

    fun animate(visible: Boolean) {
        // Repeated calls with the current state are ignored, so a running fade is not restarted.
        if (this.visible == visible) return

        this.visible = visible
        when (visible) {
            true -> animator.setFloatValues(0f, 1f)
            else -> animator.setFloatValues(1f, 0f)
        }
        animator.start()
    }

    /** [animate] under the names the drawables' visibility setters call. */
    fun setVisible(visible: Boolean) = animate(visible)

    fun onVisibilityChanged(visible: Boolean) = animate(visible)
}
