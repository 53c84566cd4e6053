/*
 * When run, files the timing controller under its ad id in the tracker's pending tasks.
 */
package app.billboard

class RegisterEntryAction(
    private val owner: AdStateTracker,
    private val entry: BillboardTimingController
) : () -> Unit {

    override fun invoke() {
        addToMultiMap(owner.pendingTasks, entry.adId, entry)
    }
}
