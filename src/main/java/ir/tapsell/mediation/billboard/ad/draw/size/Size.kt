/*
 * Holds portrait and landscape layouts, each with an optional width, height, dimensionRatio and
 * padding; keys missing from the JSON fall back to these constructor defaults.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
open class Size (
    open val portrait:OrientationSize=OrientationSize(),
    open val landscape:OrientationSize=OrientationSize()
) {
    @JsonClass(generateAdapter=true)
    open class OrientationSize (
        val width: DimensionSize?=null,
        val height:DimensionSize?=null,
        val dimensionRatio:String?=null,
        val padding:Padding?=null,
    )
}
