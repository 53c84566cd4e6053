/*
 * Action whose invoke does nothing, posted when an ad view expands.
 */
package mediation.inneractive

object ExpandedNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
