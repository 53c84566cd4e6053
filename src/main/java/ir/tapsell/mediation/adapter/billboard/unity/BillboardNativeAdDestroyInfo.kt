/*
 * Pairs the two required ids, mediationAdId and adId, as JSON data.
 */
package ir.tapsell.mediation.adapter.billboard.unity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BillboardNativeAdDestroyInfo(
    val mediationAdId: String,
    val adId: String
)
