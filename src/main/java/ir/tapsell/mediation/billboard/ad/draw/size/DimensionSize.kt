/*
 * Describes one dimension of a drawn element as either an exact integer amount or a fractional
 * percentage amount.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass

sealed interface DimensionSize {
    @JsonClass(generateAdapter = true)
    data class Exact(val amount: Int) : DimensionSize

    @JsonClass(generateAdapter = true)
    data class Percentage(val amount: Float) : DimensionSize
}
