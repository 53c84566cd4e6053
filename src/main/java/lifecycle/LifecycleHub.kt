package lifecycle

/**
 * The mediator's two stages: [core] opens once the enabled ad networks are known, [lifecycle] once
 * an ad network's adapters are initialized. Ad-network initialization waits for the first; waterfall
 * requests, queued ad requests and consent updates wait for the second.
 */
class LifecycleHub {
    val core = Gate()
    val lifecycle = Gate()

    val scheduler: Gate get() = core
    val queue: Gate get() = lifecycle
    val events: Gate get() = lifecycle

    /** The requests still waiting for the mediator. */
    val pending: List<() -> Unit> get() = synchronized(lifecycle) { lifecycle.pending.toList() }

    fun flush(requests: List<() -> Unit>) {
        synchronized(lifecycle) { lifecycle.pending.removeAll(requests) }
        requests.forEach { it() }
    }
}
