/*
 * Marks an element as appeared, then shows its view only if the element reports itself
 * interactable in the given context.
 */
package app.billboard

import android.content.Context
import android.view.View

class AppearAction(
    private val element: AdElement,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        element.setAppearanceState(AppearState.APPEARED)
        if(element.isInteractable(context))
            element.view?.visibility = View.VISIBLE
    }
}
