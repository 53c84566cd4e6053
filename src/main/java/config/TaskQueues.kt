/*
 * Holds five independent task queues. Callers fill them with the post methods and drain them with
 * the flush methods. The queue each method touches is the one named in its body.
 */
package config

import util.TaskQueue

/**
 * A set of named queues for tasks that need to be executed
 *
 */
class TaskQueues {

    private val primaryQueue: TaskQueue = TaskQueue()

    private val secondaryQueue: TaskQueue = TaskQueue()

    private val ioQueue: TaskQueue = TaskQueue()

    private val backgroundQueue: TaskQueue = TaskQueue()

    private val uiQueue: TaskQueue = TaskQueue()

    fun flushPrimary() = primaryQueue.flush()

    fun flushSecondary() = secondaryQueue.flush()

    fun flushIo() = primaryQueue.flush()

    fun flushBackground() = backgroundQueue.flush()

    fun postUi(todo: () -> Unit) = uiQueue.post(todo)

    fun postPrimary(todo: () -> Unit) = primaryQueue.post(todo)

    fun postBackground(todo: () -> Unit) = backgroundQueue.post(todo)

    fun postIo(todo: () -> Unit) = ioQueue.post(todo)

    /**
     * Flushes ioQueue, the queue that postIo fills.
     */
    fun flushIoAgain() = ioQueue.flush()
}
