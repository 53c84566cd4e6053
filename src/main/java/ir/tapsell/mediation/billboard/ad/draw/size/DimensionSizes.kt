package ir.tapsell.mediation.billboard.ad.draw.size

/** A dimension that wraps the element's content ("WRAP_CONTENT"). */
object WrapContentSize : DimensionSize {
    val instance get() = this
}

/** A dimension that stretches between the element's anchors ("MATCH_CONSTRAINT"). */
object AutoDimensionSize : DimensionSize {
    val instance get() = this
}
