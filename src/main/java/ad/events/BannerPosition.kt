package ad.events

/**
 * Where the game asks a banner to be placed; [value] is the integer the game passes.
 */
enum class BannerPosition(val value: Int) {
    Top(0),
    Bottom(1),
    TopLeft(2),
    TopRight(3),
    BottomLeft(4),
    BottomRight(5),
}
