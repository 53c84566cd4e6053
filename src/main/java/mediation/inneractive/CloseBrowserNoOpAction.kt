/*
 * Action whose invoke does nothing, posted when the internal browser will close.
 */
package mediation.inneractive

object CloseBrowserNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
