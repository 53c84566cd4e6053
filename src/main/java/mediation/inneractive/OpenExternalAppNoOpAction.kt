/*
 * Action whose invoke does nothing, posted when an ad will open an external app.
 */
package mediation.inneractive

object OpenExternalAppNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
