/*
 * Action whose invoke does nothing, posted when an ad view collapses.
 */
package mediation.inneractive

object CollapsedNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
