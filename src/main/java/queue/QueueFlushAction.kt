package queue

import lifecycle.LifecycleHub

/**
 * Runs the requests that waited in the queue until the mediator was ready.
 */
class QueueFlushAction(private val requestQueue: LifecycleHub) : () -> Unit {
    override fun invoke() = requestQueue.flush(requestQueue.pending)
}
