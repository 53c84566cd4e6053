package lifecycle

/**
 * Holds actions until [refresh] opens it; from then on an action runs at once. Listeners hear every
 * refresh.
 */
class Gate {
    val pending = mutableListOf<() -> Unit>()
    private val listeners = mutableListOf<() -> Unit>()

    @Volatile
    var isReady = false
        private set

    /** A gate is never stopped once made. */
    val isStopped: Boolean get() = false

    fun onReady(action: () -> Unit) {
        val runNow = synchronized(this) { isReady.also { if (!it) pending.add(action) } }
        if (runNow) action()
    }

    fun schedule(action: () -> Unit) = onReady(action)

    fun enqueue(action: () -> Unit) = onReady(action)

    fun register(action: () -> Unit) = onReady(action)

    fun addListener(listener: () -> Unit) {
        synchronized(this) { listeners.add(listener) }
    }

    fun refresh() {
        val (actions, heard) = synchronized(this) {
            isReady = true
            pending.toList().also { pending.clear() } to listeners.toList()
        }
        actions.forEach { it() }
        heard.forEach { it() }
    }
}
