/*
 * Shows a drawable background chosen by orientation and keeps it in step with the view's color and
 * visibility fields. Each setter stores its value, then calls syncProperties, which writes the
 * fields into the current style's drawable through small property wrappers. Changing orientation
 * first swaps the style and background, then syncs, so the new drawable picks up the current color
 * and visibility.
 */
package app.billboard

import android.content.Context
import android.graphics.Color
import android.view.View

internal class ColorBlockView(context: Context) : View(context) {
    /**
     * Starts vertical to match horizontal being false; setType replaces it.
     */
    private var background: Marker3 = VerticalStyle()
    private var horizontal = false
    private var color = Color.BLACK
    private var visible: Boolean = true

    private fun setType(type: Marker3) {
        this.background = type
        when (this.background) {
            is VerticalStyle -> {
                setBackground((this.background as VerticalStyle).background)
            }

            is HorizontalStyle -> {
                setBackground((this.background as HorizontalStyle).background)
            }
        }
    }

    /**
     * Sets the vertical drawable at construction, but the color and visibility fields are not
     * pushed into it until the first setter call.
     */
    init {
        setType(VerticalStyle())
    }

    fun syncProperties() {
        when (val type = this.background) {
            is VerticalStyle -> {
                run {
                    val colorRef = ColorPropertyRef(type.background)
                    val newColor = this.color
                    // Writes only on change, so syncing the same value twice causes no extra
                    // invalidate or listener call.
                    if (colorRef.get() != newColor) colorRef.set(newColor)
                }
                run {
                    val visibleRef = VisiblePropertyRef(type.background)
                    val newVisible = visible
                    if (visibleRef.get() != newVisible) visibleRef.set(newVisible)
                }
            }

            is HorizontalStyle -> {
                run {
                    val colorProp = ColorProperty3(type.background)
                    val newColor = color
                    if (colorProp.color != newColor) colorProp.color = newColor
                }
                run {
                    val visibleProp = VisibleProperty3(type.background)
                    val newVisible = visible
                    if (visibleProp.isVisible != newVisible)
                        visibleProp.isVisible = newVisible
                }
            }
        }
    }

    fun getColor(): Int {
        return color
    }

    fun setColor(color: Int) {
        this.color = color
        syncProperties()
    }

    fun getHorizontal(): Boolean {
        return this.horizontal
    }

    fun setHorizontal(value: Boolean) {
        // The same orientation returns early, keeping the existing drawable instead of building a
        // new one.
        if (this.horizontal == value) return
        this.horizontal = value
        setType(if (value) HorizontalStyle() else VerticalStyle())
        syncProperties()
    }

    fun getVisible(): Boolean {
        return this.visible
    }

    fun setVisible(value: Boolean) {
        this.visible = value
        syncProperties()
    }


}
