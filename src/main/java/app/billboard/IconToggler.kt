/*
 * Swaps an icon element's image between its primary and secondary icons on each call and flips
 * toggled; while toggled is true, the call shows the primary icon.
 */
package app.billboard

import android.widget.ImageView

internal class IconToggler(private val element: IconElement) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // With no secondary icon, calls do nothing.
        if (element.secondaryIcon != null) {
            val view = element.view as ImageView
            when (element.toggled) {
                true -> view.setImageDrawable(IconLoader.loadIcon(view.context, element.primaryIcon))
                false -> view.setImageDrawable(IconLoader.loadIcon(view.context, element.secondaryIcon))
            }
            element.toggled = !element.toggled
        }
    }
}
