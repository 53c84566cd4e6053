/*
 * Action whose invoke does nothing, posted when an ad view is resized.
 */
package mediation.inneractive

object ResizedNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
