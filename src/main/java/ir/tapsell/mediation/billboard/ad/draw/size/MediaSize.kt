/*
 * Pairs portrait and landscape layout sizes for a media element, narrowing both to
 * MediaOrientationSize before passing them to the Size base.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import app.billboard.ScaleType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaSize(
    override val portrait: MediaOrientationSize,
    override val landscape: MediaOrientationSize
) : Size(portrait, landscape) {

    /**
     * Adds a resize mode, FIT unless given, to the four nullable layout fields that it forwards
     * unchanged to OrientationSize.
     */
    @JsonClass(generateAdapter = true)
    class MediaOrientationSize(
        width: DimensionSize? = null,
        height: DimensionSize? = null,
        dimensionRatio: String? = null,
        padding: Padding? = null,
        val resizeMode: ScaleType = ScaleType.FIT
    ) : OrientationSize(
        width = width,
        height = height,
        dimensionRatio = dimensionRatio,
        padding = padding
    )
}
