/*
 * Holds the text and image URLs of a native banner; every field is nullable, and Moshi generates
 * its JSON adapter.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyNativeBannerContent(
    val adId: String?,
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val callToActionText: String?,
    val portraitImageUrl: String?,
    val landscapeImageUrl: String?
)
