package ir.dorravo.internal

import util.TaskQueue

/**
 * The stages of the SDK's start as the analytics part sees them: work waiting for a stage runs when
 * it is reached, and at once after that.
 */
class Lifecycle {
    private val postInitStarted = TaskQueue()
    private val initComplete = TaskQueue()

    fun onPostInitStarted() = postInitStarted.flush()

    fun onInitComplete() = initComplete.flush()

    fun waitForPostInit(todo: () -> Unit) = postInitStarted.post(todo)

    fun waitForInitComplete(todo: () -> Unit) = initComplete.post(todo)
}
