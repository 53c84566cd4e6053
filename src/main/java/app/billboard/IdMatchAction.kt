/*
 * Runs the wrapped action only when the received string equals id.
 */
package app.billboard

class IdMatchAction(
    val id: String, val action: () -> Unit
): (String) -> Unit {
    override fun invoke(p1: String) {
        if (p1 == id) action()
    }
}
