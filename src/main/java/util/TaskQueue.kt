package util

/**
 * Holds posted tasks until [flush]; from then on a posted task runs at once, on the caller's thread.
 */
class TaskQueue {
    private val pending = mutableListOf<() -> Unit>()
    private var flushed = false

    fun post(todo: () -> Unit) {
        val runNow = synchronized(this) {
            if (!flushed) pending.add(todo)
            flushed
        }
        if (runNow) todo()
    }

    fun flush() {
        val tasks = synchronized(this) {
            flushed = true
            pending.toList().also { pending.clear() }
        }
        tasks.forEach { it() }
    }

    /** The names the billboard's impression gate calls these by. */
    fun enqueue(todo: () -> Unit) = post(todo)

    fun trigger() = flush()

    fun markTriggered() = flush()

    fun isTriggered(): Boolean = synchronized(this) { flushed }
}
