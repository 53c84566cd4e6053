/*
 * Converts JSON strings to and from java.util.Date, and always writes the pattern with a numeric
 * zone offset such as +0330.
 */
package ir.tapsell.mediation.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date

internal class DateAdapter {
    // Accepts either epoch milliseconds or a formatted date string
    @FromJson
    fun fromJson(json: String): Date? {
        return json.toLongOrNull()?.let { Date(it) } ?: run {
            // A string that is not a number and does not match this pattern makes parse throw a
            // ParseException.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(json)
        }
    }

    @ToJson
    fun toJson(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(date)
    }
}
