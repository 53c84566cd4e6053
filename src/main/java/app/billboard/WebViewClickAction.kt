/*
 * Logs a webview ad click with its action type and URI, then forwards the full click to the
 * JsBridge.
 */
package app.billboard

import logging.Logger2

internal class WebViewClickAction(
    private val actionType: String,
    private val uri: String,
    private val callbacks: JsBridge,
    private val data: String,
    private val extra: String,
    private val source: String?,
) : () -> Unit {
    override fun invoke() {
        Logger2.logger.info(
            Tag.CATEGORY,
            "Webview ad was clicked.",
            "ActionType" to actionType,
            "URI" to uri,
        )
        // data, extra and the nullable source go into the ClickEvent but are not logged.
        callbacks.onStartIntent(ClickEvent(actionType, uri, data, extra, source))
    }
}
