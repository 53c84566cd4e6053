/*
 * Forwards each playback exception to the timing controller's handlePlaybackError.
 */
package app.billboard

import ir.tapsell.mediation.billboard.utils.media.Player.PlaybackException

internal class PlaybackErrorAction(private val owner: BillboardTimingController) : ((PlaybackException) -> Unit) {
    override fun invoke(it: PlaybackException) {
        owner.handlePlaybackError(it)
    }
}
