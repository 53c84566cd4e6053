/*
 * Asks the owning element's web bridge to toggle the mute state; this does nothing while the
 * bridge is null.
 */
package app.billboard

class MuteToggleHandler(
    private val owner: WebViewElement,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        owner.webBridge?.callFunction("toggleMuteState")
    }

}
