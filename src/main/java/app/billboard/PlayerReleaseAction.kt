/*
 * A no-argument callback that releases the video controller's player.
 */
package app.billboard

internal class PlayerReleaseAction(private val owner: VideoController) : (() -> Unit) {
    override fun invoke() {
        owner.releasePlayer()
    }
}
