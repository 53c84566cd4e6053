/*
 * Holds a runnable with its remainedTime. Data-class equality compares both.
 */
package app.billboard

import app.util.Duration as Time

internal data class PausedTask(val todo: Runnable, val remainedTime: Time)
