/*
 * Logs that the webview closed, then invokes the host's onClose callback.
 */
package app.billboard

import logging.Logger2

class WebviewCloseCallback(private val host: WebviewCallbacks) : () -> Unit {
    override fun invoke() {
        Logger2.debug(
            LogCategory.tag,
            LogCategory.category,
            "Webview was closed successfully."
        )
        host.onClose.invoke()
    }
}
