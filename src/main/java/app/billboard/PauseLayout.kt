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

/** The layout's appear and dismiss times, as the page schedules them. */
val PauseLayout.appearTimes get() = appearTime
val PauseLayout.dismissTimes get() = dismissTime
