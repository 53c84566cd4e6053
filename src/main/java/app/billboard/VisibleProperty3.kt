/*
 * Reads and writes a drawable host's visibility; each write also notifies the host's visibility
 * listener, even if the value is unchanged.
 */
package app.billboard

internal class VisibleProperty3(private val receiver: DrawableHost) {
    var isVisible: Boolean
        get() = receiver.visible
        set(value) {
            receiver.visible = value
            receiver.visibilityListener.onVisibilityChanged(value)
        }
}
