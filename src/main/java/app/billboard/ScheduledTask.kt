/*
 * Holds a runnable with its trigger time and delay. Equality compares all three.
 */
package app.billboard

import app.util.Duration as Time

data class ScheduledTask(val todo: Runnable, val triggerTime: Time, val delay: Time)
