/*
 * Supplies a view's outline from a billboard shape. Sizes come from the view given at
 * construction, not the one passed to getOutline. Rounded builds a path with its own radius per
 * corner, AllRounded uses one radius for all corners, and NoOpShape gives a circle.
 */
package app.billboard

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import kotlin.math.min

class ShapeOutlineProvider(private val shape: Shape, private val view: View) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        when (shape) {
            is Shape.Rounded -> {
                val path = Path()
                with(shape) {
                    // The radii array holds an x and a y radius per corner, in the order top-left,
                    // top-right, bottom-right, bottom-left. Each pair repeats one value, so the
                    // corners are circular.
                    path.addRoundRect(
                        0f,
                        0f,
                        this@ShapeOutlineProvider.view.width.toFloat(),
                        this@ShapeOutlineProvider.view.height.toFloat(),
                        floatArrayOf(
                            topLeftRadius,
                            topLeftRadius,
                            topRightRadius,
                            topRightRadius,
                            bottomRightRadius,
                            bottomRightRadius,
                            bottomLeftRadius,
                            bottomLeftRadius
                        ),
                        Path.Direction.CW
                    )
                }
                // setPath accepts any path from API 30 on. Older versions need setConvexPath,
                // which a rounded rectangle satisfies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    outline.setPath(path)
                else
                    @Suppress("DEPRECATION")
                    outline.setConvexPath(path)
            }
            is Shape.AllRounded -> {
                outline.setRoundRect(
                    0,
                    0,
                    this.view.width,
                    this.view.height,
                    shape.radius
                )
            }
            is NoOpShape -> {
                // The circle uses the shorter side and sits at the top-left. For example, a
                // 300×200 view gets a 200-pixel circle spanning 0 to 200 on both axes.
                val diameter = min(this.view.width, this.view.height)
                outline.setOval(
                    0, 0,
                    diameter, diameter
                )
            }
        }
    }
}

/** The shapes' radii are whole pixels; the outline takes them as floats. */
private fun floatArrayOf(vararg values: Int) = FloatArray(values.size) { values[it].toFloat() }

private fun Outline.setRoundRect(left: Int, top: Int, right: Int, bottom: Int, radius: Int) =
    setRoundRect(left, top, right, bottom, radius.toFloat())
