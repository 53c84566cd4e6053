/*
 * Bundles a player with its listeners, a newly generated session id and its own progress
 * scheduler.
 */
package app.billboard

import androidx.media3.common.Player
import util.IdGenerator

class PlayerSession(val player: Player, val listeners: PlayerListeners) {
    val sessionId: String = IdGenerator.instance.newId()
    val tracker: ProgressScheduler = ProgressScheduler()
}
