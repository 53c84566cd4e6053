/*
 * Task that, when invoked, removes its id from the timing manager's pending registry, once per
 * call.
 */
package app.billboard

class AdIdTask(
    val timer: ir.tapsell.mediation.billboard.ad.draw.timing.TimingManager, val id: String
) : () -> Unit {
    override fun invoke() {
        val pendingRegistry = timer.pendingRegistry
        pendingRegistry.removePending(id)
    }
}
