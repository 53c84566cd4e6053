package app.billboard

/**
 * Appear and dismiss are lists, so the layout can show at several playback times.
 */
data class PauseLayout(
    val appearTime: List<PlaybackTime>,
    val dismissTime: List<PlaybackTime>,
    val windowDimLevel: Float,
    val elements: ArrayList<AdElement>
)
