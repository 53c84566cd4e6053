/*
 * Builds a fresh PlayerSession from the controller's current player and config on every call.
 */
package app.billboard

class PlayerSessionFactory(private val task: VideoPlayerController) : () -> PlayerSession {

    override fun invoke(): PlayerSession {
        val task = task
        return PlayerSession(task.player, task.config)
    }
}
