package app.billboard

import app.util.Duration as Time

/**
 * Pairs a task with the time it still had left when it was paused.
 */
data class PausedTask2(
    val todo: Runnable,
    val remainedTime: Time,
) {
    override fun toString(): String = "PausedTask(todo=$todo, remainedTime=$remainedTime)"

    /** The time left, which a resumed task waits again. */
    val delay: Time get() = remainedTime
}
