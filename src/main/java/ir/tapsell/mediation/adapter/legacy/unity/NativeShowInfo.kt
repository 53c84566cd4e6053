/*
 * Pairs a request id with its native banner content; both are non-null, and the generated adapter
 * enforces this.
 */
package ir.tapsell.mediation.adapter.legacy.unity

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.LegacyNativeBannerContent

@JsonClass(generateAdapter = true)
data class NativeShowInfo(
    val requestId: String,
    val content: LegacyNativeBannerContent
)
