/*
 * Shortcut builders for Duration values plus a coarse age formatter; now() wraps the wall-clock
 * epoch milliseconds as a Duration.
 */
@file:JvmName("DurationKt")

package app.util

import java.util.concurrent.TimeUnit
import kotlin.math.pow

fun now(): Duration = Duration(currentMillis(), TimeUnit.MILLISECONDS)

fun millis(count: Long) = Duration(count, TimeUnit.MILLISECONDS)

@JvmName("longMillis")
fun Long.millis() = millis(this)

fun seconds(count: Long) = Duration(count, TimeUnit.SECONDS)

@JvmName("secondsOf")
fun Long.seconds() = seconds(this)

/**
 * Computes n to the power p through Double and truncates to whole seconds, e.g. powSeconds(2, 3)
 * is 8 seconds.
 */
fun powSeconds(n: Int, p: Int) = Duration(n.toDouble().pow(p).toLong(), TimeUnit.SECONDS)

fun minutes(count: Long) = Duration(count, TimeUnit.MINUTES)

fun hours(count: Long) = Duration(count, TimeUnit.HOURS)

fun days(count: Long) = Duration(count, TimeUnit.DAYS)

fun currentMillis() = System.currentTimeMillis()


/**
 * Picks the largest unit below the next threshold and truncates, so 90 seconds prints "1 minutes";
 * under one second it uses Duration's millisecond toString.
 */
fun formatTimeAgo(timeAgo: Duration): String {
    if (timeAgo < seconds(1)) {
        return "$timeAgo millis"
    } else if (timeAgo < minutes(1)) {
        return "${timeAgo.toSeconds()} seconds"
    } else if (timeAgo < hours(1)) {
        return "${timeAgo.toMinutes()} minutes"
    } else if (timeAgo < days(1)) {
        return "${timeAgo.toHours()} hours"
    } else {
        return "${timeAgo.toDays()} days"
    }
}
