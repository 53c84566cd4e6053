/*
 * Feeds media3 player events into a VideoPlayerController. It keeps the controller's state in
 * step, passes each event to the matching listener list in its config, and refreshes progress
 * after state changes. Reaching READY schedules three timed triggers at fractions of the duration.
 * ENDED runs the end listeners and then releases the player.
 */
package app.billboard

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import ir.tapsell.mediation.core.internal.TapsellException
import app.util.Clock

class ExoPlayerListener(private val holder: VideoPlayerController) : Player.Listener {

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Play-when-ready maps straight to READY_PLAYING or READY_PAUSED, and later READY reports
        // leave these sub-states in place.
        holder.state = if (playWhenReady) {
            PlaybackState.READY_PLAYING
        } else {
            PlaybackState.READY_PAUSED
        }
        for (action in holder.config.stateListeners) {
            action(holder.state)
        }
        VideoPlayerController.updateProgress(holder)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // A state code with no matching PlaybackState ref throws rather than being skipped.
        val playerState = PlaybackState.values().find { it.ref == playbackState }
                ?: throw TapsellException(
                        "Invalid player playback state reference was received: $playbackState"
                )
        with(holder) {
            if (playerState == PlaybackState.READY) {
                // triggers at the first, second and third quarter of the video
                val duration = player.duration
                // For a 60000 ms duration the raw values are 15000, 30000 and 45000 ms; the third
                // multiplies by 3 before dividing by 4.
                VideoPlayerController.scheduleTrigger(player, ScheduledTrigger(Clock.millis(duration / 4), CloseAdAction(holder)))
                VideoPlayerController.scheduleTrigger(player, ScheduledTrigger(Clock.millis(duration / 2), HalfwayAction(holder)))
                VideoPlayerController.scheduleTrigger(player, ScheduledTrigger(Clock.millis((duration * 3) / 4), ThreeQuarterAction(holder)))
            }

            // A READY report while already paused or playing only refreshes progress, so the finer
            // state survives and the state listeners are not told again.
            if (playerState == PlaybackState.READY &&
                    (state == PlaybackState.READY_PAUSED || state == PlaybackState.READY_PLAYING)) {
                VideoPlayerController.updateProgress(holder)
                return
            }

            state = playerState

            for (element in config.stateListeners) {
                element(state)
            }

            if (state == PlaybackState.ENDED) {
                for (element in config.endListeners) {
                    element()
                }
                // The end listeners have all run by the time the player is released.
                player.release()
            }

            VideoPlayerController.updateProgress(holder)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        for (action in holder.config.errorListeners) {
            // Each listener gets the media3 error wrapped in the billboard
            // Player.PlaybackException.
            action(ir.tapsell.mediation.billboard.utils.media.Player.PlaybackException(error))
        }
    }

    override fun onRenderedFirstFrame() {
        for (action in holder.config.firstFrameListeners) {
            action()
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        for (action in holder.config.videoSizeListeners) {
            action(videoSize)
        }
    }
}
