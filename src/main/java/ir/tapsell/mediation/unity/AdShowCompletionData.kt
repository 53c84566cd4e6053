/*
 * Pairs an ad id with its completion state for JSON exchange through Moshi.
 */
package ir.tapsell.mediation.unity

import app.ads.show.AdCompletionState
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AdShowCompletionData(val adId: String, val completionState: AdCompletionState)
