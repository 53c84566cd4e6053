package app.util

import java.util.concurrent.TimeUnit

/**
 * The wall clock and the factories of [Duration] values that callers reach through Clock.
 */
object Clock {
    @JvmStatic
    fun now(): Duration = Duration(currentMillis(), TimeUnit.MILLISECONDS)

    @JvmStatic
    fun millis(count: Long) = Duration(count, TimeUnit.MILLISECONDS)

    @JvmStatic
    fun seconds(count: Long) = Duration(count, TimeUnit.SECONDS)

    @JvmStatic
    fun minutes(count: Long) = Duration(count, TimeUnit.MINUTES)

    @JvmStatic
    fun durationOf(seconds: Long) = Duration(seconds, TimeUnit.SECONDS)

    /** The names the billboard's countdown text and config fetch call. */
    @JvmStatic
    fun fromSeconds(count: Long) = seconds(count)

    @JvmStatic
    fun Hours(count: Long) = Duration(count, TimeUnit.HOURS)
}
