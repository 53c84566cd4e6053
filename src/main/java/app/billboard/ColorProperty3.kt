/*
 * Reads and writes a drawable host's color; each write also invalidates the drawable so it
 * redraws.
 */
package app.billboard

internal class ColorProperty3(private val receiver: DrawableHost) {
    var color: Int
        get() = receiver.color
        set(value) {
            receiver.color = value
            receiver.invalidateSelf()
        }
}
