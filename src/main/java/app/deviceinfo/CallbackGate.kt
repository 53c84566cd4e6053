/*
 * Ids are counted in a set, so a repeated id counts once. Callbacks queued before completion run
 * on the flush that reaches expectedCount; callbacks added later run at once.
 */
package app.deviceinfo

// Holds callbacks until every expected id has reported; they receive false if any id failed.
class CallbackGate(private val expectedCount: Int) {
    private val completedIds = mutableSetOf<Int>()
    private val callbacks = mutableListOf<(Boolean) -> Unit>()
    private var succeeded = true

    fun markComplete(id: Int) {
        completedIds.add(id)
        flushCallbacks()
    }

    fun markFailed(id: Int) {
        // Failure counts only when the id is new. With expectedCount 2, markComplete(1) then
        // markFailed(1) leaves success true, while markComplete(1) then markFailed(2) completes
        // with false.
        if (completedIds.add(id)) succeeded = false
        flushCallbacks()
    }

    fun whenComplete(todo: (Boolean) -> Unit) {
        if (isComplete()) todo(succeeded)
        else callbacks.add(todo)
    }

    private fun isComplete() = completedIds.size == expectedCount

    private fun flushCallbacks() {
        if (isComplete()) {
            callbacks.forEach { it(succeeded) }
            callbacks.clear()
        }
    }
}
