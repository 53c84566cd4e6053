package ir.tapsell.mediation.billboard.ad.draw.timing

/**
 * The playback positions at a quarter, half and three quarters of a video, which the JSON names
 * QUARTER, HALF and THREE_QUARTER; the quarter is the position that the video's timing calls
 * [VideoStartPosition].
 */
val VideoQuarterPosition: TriggerTime.VideoRelative.PlaybackPosition = VideoStartPosition.instance

object VideoHalfPosition : TriggerTime.VideoRelative.PlaybackPosition()

object VideoThreeQuarterPosition : TriggerTime.VideoRelative.PlaybackPosition()

/** The half and three-quarter positions under the names the video element's timing uses. */
typealias VideoMidPosition = VideoHalfPosition

typealias VideoEndPosition = VideoThreeQuarterPosition
