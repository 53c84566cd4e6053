/*
 * Logs a successful webview close at debug level, then tells the JsBridge through onClose.
 */
package app.billboard

import logging.Logger2

internal class WebViewCloseAction(private val callbacks: JsBridge) : () -> Unit {
    override fun invoke() {
        Logger2.logger.debug(Tag.CATEGORY, Tag.PROVIDER, "Webview was closed successfully.")
        callbacks.onClose()
    }
}
