/*
 * Holds a runnable with its trigger time and delay; toString prints it under the name
 * ScheduledTask.
 */
package app.billboard

import app.util.Duration as Time

data class ScheduledTask2(
    val todo: Runnable,
    val triggerTime: Time,
    val delay: Time,
) {
    override fun toString(): String =
        "ScheduledTask(todo=$todo, triggerTime=$triggerTime, delay=$delay)"
}
