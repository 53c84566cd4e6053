package time

import app.util.Duration
import java.util.concurrent.TimeUnit

/**
 * The SDK's [Duration] under the name that the billboard's Java task options and positions use.
 */
class Time(amount: Long, unit: TimeUnit) : Duration(amount, unit)

object Clock {
    @JvmStatic
    fun seconds(count: Long) = Time(count, TimeUnit.SECONDS)
}
