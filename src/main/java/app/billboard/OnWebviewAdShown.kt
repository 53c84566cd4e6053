/*
 * Stateless action that logs a successful webview render under creative-rendering categories. The
 * JS bridge posts it on show success.
 */
package app.billboard

import logging.Logger2 as Logger

internal object OnWebviewAdShown : () -> Unit {
    override fun invoke() {
        Logger.info(
            LogCategory.CreativeRendering,
            LogCategory.CreativeRenderingSuccess,
            "Webview ad was shown successfully."
        )
    }
}
