/*
 * Adapts a no-argument action to a Boolean callback, ignoring the received value.
 */
package app.billboard

class ToggleAction(
    val action: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        action()
    }
}
