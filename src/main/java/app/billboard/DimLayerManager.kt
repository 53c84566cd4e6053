/*
 * Shows a black translucent layer over a container for a pause layout and places its elements on
 * it. The layer is built once and kept in dimLayout. Later show calls only make it visible and
 * replay each element's appear, ignoring the container passed.
 */
package app.billboard

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.mediation.core.LogTags
import kotlin.math.roundToInt
import logging.Logger2 as Logger

class DimLayerManager(
    private val context: Context,
    val layoutDrawHelper: ElementLayoutManager,
) {
    var dimLayout: ConstraintLayout? = null

    fun show(pauseLayout: PauseLayout, container: ConstraintLayout) {
        val dimLayout = dimLayout
        if (dimLayout != null) {
            dimLayout.visibility = View.VISIBLE
            pauseLayout.elements.forEach {
                it.appear(context)
            }
        } else {
            val layout = ConstraintLayout(context).apply {
                id = View.generateViewId()

                val windowDimLevel = pauseLayout.windowDimLevel
                val parsedColor = try {
                    val colorString = with(windowDimLevel) {
                        // Levels outside 0..1 fall back to 0.5. For example, 0.4 gives 102, which
                        // is "66" and "#66000000", and 0.5 gives 127.5, which rounds to 128, "80".
                        val percent = (if (0.0 <= this && this <= 1.0) this else 0.5f) * 255
                        val hex = Integer.toHexString(percent.roundToInt())
                        // Single-digit hex is padded. For example, 0.02 gives 5, "05", so the
                        // string always has eight digits in the form alpha then black.
                        val alpha = (if (hex.length < 2) "0" else "") + hex
                        "#$alpha" + "000000"
                    }
                    Color.parseColor(colorString)
                } catch (e: IllegalArgumentException) {
                    Logger.error(
                        LogTags.instance.utilsTag,
                        "Error trying to parse dim background color",
                        e
                    )
                    Color.GRAY
                }

                setBackgroundColor(parsedColor)

                // Raises the layer so it draws above sibling views.
                this.elevation = 25f
            }
            this.dimLayout = layout
            container.addView(layout, ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            // Elements are laid out only when the layer is first built.
            layoutDrawHelper.layoutElements(layout, pauseLayout.elements)
        }
    }

    /** The dim layer under the name the page uses. */
    var layerView: ConstraintLayout?
        get() = dimLayout
        set(value) { dimLayout = value }
}
