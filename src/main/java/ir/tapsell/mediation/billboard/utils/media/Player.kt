package ir.tapsell.mediation.billboard.utils.media

import ir.tapsell.mediation.core.internal.TapsellException

/** The billboard's video player terms. */
object Player {
    /** A playback error of the video player, with the player's own error as the cause. */
    class PlaybackException(cause: androidx.media3.common.PlaybackException) :
        TapsellException("Video playback failure: ${cause.errorCodeName}", cause)
}
