package app.time

import app.util.Clock

/** The clock's time, as the billboard's timing reads it. */
object TimeUtils {
    fun now() = Clock.now()
}
