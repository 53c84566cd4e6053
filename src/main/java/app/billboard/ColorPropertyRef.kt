/*
 * Exposes a spinner's arc colour as a property. Setting it also updates the paint and asks for a
 * redraw.
 */
package app.billboard

class ColorPropertyRef(private val spinner: SpinnerDrawable) {
    var color: Int
        get() = spinner.arcColor
        set(value) {
            spinner.arcColor = value
            spinner.arcPaint.color = value
            spinner.invalidateSelf()
        }

    fun get() = color

    fun set(value: Int) {
        color = value
    }
}
