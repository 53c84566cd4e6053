/*
 * Second header, whose defaults are type "event" and content_type "application/json".
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header2Model(
    val type: String = "event",
    @Json(name = "content_type")
    val contentType: String = "application/json",
)
