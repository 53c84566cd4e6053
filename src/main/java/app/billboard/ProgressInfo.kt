/*
 * Pairs an ad id with a playback position. Data-class equality covers both.
 */
package app.billboard

data class ProgressInfo(val adId: String, val position: PlaybackPosition)
