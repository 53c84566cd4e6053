/*
 * Reacts to any click event by asking the web ad view to handle a click, ignoring the event's
 * contents.
 */
package app.billboard

import android.content.Context

internal class NotificationHandler(
    private val element: WebAdView,
    private val context: Context,
) : (ClickEvent) -> Unit {
    override fun invoke(it: ClickEvent) {
        element.handleClick(context)
    }
}
