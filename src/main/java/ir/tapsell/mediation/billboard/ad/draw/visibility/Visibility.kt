package ir.tapsell.mediation.billboard.ad.draw.visibility

import com.squareup.moshi.JsonClass

/**
 * Whether an element shows in each orientation; an omitted orientation shows it.
 */
@JsonClass(generateAdapter = true)
data class Visibility(
    val portrait: Boolean = true,
    val landscape: Boolean = true,
)
