/*
 * Records one named activity's start times and duration; Moshi generates its adapter from the
 * JsonClass annotation.
 */
package ir.tapsell.mediation.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.util.Duration as Time

@JsonClass(generateAdapter = true)
data class SessionActivity(
        @Json(name = "name") val name: String,
        @Json(name = "startTime") var startTime: Time,
        @Json(name = "originalStartTime") val originalStartTime: Time,
        @Json(name = "duration") var duration: Long
) {
    /**
     * The text leaves out startTime and shows only name, originalStartTime and duration.
     */
    override fun toString(): String =
            "SessionActivity(name='$name', originalStartTime='$originalStartTime', duration=$duration"
}
