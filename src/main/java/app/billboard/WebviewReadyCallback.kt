/*
 * Logs that the webview playable is ready, then invokes the host's onPlayableReady callback.
 */
package app.billboard

import logging.Logger2

class WebviewReadyCallback(private val host: WebviewCallbacks) : () -> Unit {
    override fun invoke() {
        Logger2.debug(
            LogCategory.tag,
            LogCategory.category,
            "Webview playable is ready."
        )
        host.onPlayableReady.invoke()
    }
}
