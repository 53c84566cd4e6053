/*
 * Logs a webview ad click with its action type and URI, then passes all five values to the host's
 * onStartIntent as a ClickEvent. extraC may be null.
 */
package app.billboard

import logging.Logger2

class WebviewClickCallback(
    private val actionType: String,
    private val uri: String,
    private val host: WebviewCallbacks,
    private val extraA: String,
    private val extraB: String,
    private val extraC: String?
) : () -> Unit {
    override fun invoke() {
        Logger2.event(
            LogCategory.tag,
            "Webview ad was clicked.",
            "ActionType" to actionType,
            "URI" to uri
        )
        host.onStartIntent.invoke(ClickEvent(actionType, uri, extraA, extraB, extraC))
    }
}
