/*
 * Fails every still-pending id of a tracker, marking each as responded first so later responses
 * are ignored.
 */
package ad.request.trigger

internal class TimeoutHandler(val request: FillResponseTracker) : () -> Unit {
    override fun invoke() {
        request.pendingIds.forEach {
            request.respondedIds.add(it)
            request.failRequest(it, "Tapsell timeout", listOf())
        }
    }
}
