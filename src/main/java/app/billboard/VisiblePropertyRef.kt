/*
 * Exposes a spinner's animating flag as a property. Setting it also passes the value to
 * strokeScale.setVisible.
 */
package app.billboard

class VisiblePropertyRef(private val spinner: SpinnerDrawable) {
    var visible: Boolean
        get() = spinner.animating
        set(value) {
            spinner.animating = value
            spinner.strokeScale.setVisible(value)
        }


    fun get() = visible

    fun set(value: Boolean) {
        visible = value
    }
}
