/*
 * Wraps an amount and a TimeUnit as a time span that compares, hashes and adds by its millisecond
 * value, so Duration(1, SECONDS) equals Duration(1000, MILLISECONDS). Conversions go through
 * TimeUnit, which truncates toward zero and saturates on overflow; plus and minus always return a
 * millisecond-based result.
 */
package app.util

import java.util.concurrent.TimeUnit

/**
 * Milliseconds per unit, used to split a span into readable parts.
 */
private object MILLIS {
    const val SECOND = 1000L
    const val MINUTE = 60_000L
    const val HOUR = 3_600_000L
    const val DAY = 86_400_000L
}

open class Duration(val amount: Long, val unit: TimeUnit) {

    constructor(amount: Int, unit: TimeUnit) : this(amount.toLong(), unit)

    /**
     * Prints the bare millisecond count, which formatTimeAgo shows for spans under one second.
     */
    override fun toString(): String {
        return toMillis().toString()
    }

    /**
     * Peels off days, hours, minutes, seconds and milliseconds by division and remainder, printing
     * only the nonzero parts: 90061001 ms gives "1 days 1 hours 1 minutes 1 seconds 1
     * milliseconds".
     */
    fun toReadableString(): String {
        val millis = this.toMillis()
        if (millis == 0L) {
            return "0"
        }
        var result = ""
        val days = millis / MILLIS.DAY
        if (days > 0) {
            result += "$days days"
        }
        val hours = (millis % MILLIS.DAY) / MILLIS.HOUR
        if (hours > 0) {
            result += " $hours hours"
        }
        val minutes = (millis % MILLIS.HOUR) / MILLIS.MINUTE
        if (minutes > 0) {
            result += " $minutes minutes"
        }
        val seconds = (millis % MILLIS.MINUTE) / MILLIS.SECOND
        if (seconds > 0) {
            result += " $seconds seconds"
        }
        val finalMillis = millis % MILLIS.SECOND
        if (finalMillis > 0) {
            result += " $finalMillis milliseconds"
        }
        return result
    }

    fun toMillis(): Long = unit.toMillis(amount)

    /** The duration in milliseconds, as animators take it. */
    fun value(): Long = toMillis()

    fun toSeconds(): Long = unit.toSeconds(amount)

    val seconds: Long get() = toSeconds()

    fun toMinutes(): Long = unit.toMinutes(amount)

    fun toHours(): Long = unit.toHours(amount)

    fun toDays(): Long = unit.toDays(amount)

    override fun equals(other: Any?): Boolean {
        return other is Duration && toMillis() == other.toMillis()
    }

    operator fun compareTo(another: Duration) = toMillis().compareTo(another.toMillis())

    override fun hashCode(): Int {
        return toMillis().hashCode()
    }

    infix operator fun minus(another: Duration): Duration {
        return Duration(toMillis() - another.toMillis(), TimeUnit.MILLISECONDS)
    }

    infix operator fun plus(another: Duration): Duration {
        return Duration(toMillis() + another.toMillis(), TimeUnit.MILLISECONDS)
    }
}
