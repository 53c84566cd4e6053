/*
 * Pairs an ad id with a failure message, mapped to JSON by Moshi.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FailedShowResponse(val adId: String, val message: String)
