/*
 * Two optional timestamps, a timezone string and two flags, mapped to JSON by Moshi.
 */
package ir.tapsell.mediation.time

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTimeInfo(
    val trustedTime: Long?,
    val ntpTime: Long?,
    val timezone: String,
    val autoTime: Boolean,
    val autoTimezone: Boolean
)
