/*
 * Describes where a drawn element sits, separately for portrait and landscape, as up to four
 * optional edge anchors, each tying one edge to a tagged element's side with a margin; the
 * adapters below read and write it as JSON.
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Position(
    val portrait: OrientationPosition = OrientationPosition(),
    val landscape: OrientationPosition = OrientationPosition(),
) {

    @JsonClass(generateAdapter = true)
    data class OrientationPosition(
        val left: SidePosition? = null,
        val top: SidePosition? = null,
        val right: SidePosition? = null,
        val bottom: SidePosition? = null,
    )

    enum class Side constructor(val ref: Int) {
        LEFT(1), RIGHT(2), TOP(3), BOTTOM(4)
    }

    @JsonClass(generateAdapter = true)
    data class SidePosition(
        val elementTag: String,
        val elementSide: Side,
        val margin: Int
    )

}
