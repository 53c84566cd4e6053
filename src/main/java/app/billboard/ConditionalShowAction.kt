/*
 * When invoked, runs the back-button element's click handling, but only if the element reports
 * itself interactable in the given context.
 */
package app.billboard

import android.content.Context

class ConditionalShowAction(val element: DeviceBackButtonElement, val context: Context) : () -> Unit {
    override fun invoke() {
        if (this.element.isInteractable(context)) {
            this.element.handleClick(context)
        }
    }
}
