/*
 * Runs a repeating progress tick for each session id against a media3 Player on a named scheduled
 * executor. schedule keeps one ScheduledTask per id in tasks, recording the callback, the time it
 * was set and the delay, and asks the executor to run a ProgressTickAction after that delay.
 * progressCallback calls schedule again at the end, so each id keeps ticking at the same delay.
 * suspendedTasks holds paused ticks, which are exposed through paused.
 */
package app.billboard

import androidx.media3.common.Player
import config.NamedScheduledExecutor
import app.util.Clock
import app.util.Duration as Time

class ProgressScheduler {
    private val scheduler = NamedScheduledExecutor("progress-scheduler", 1)
    internal val tasks = mutableMapOf<String, ScheduledTask>()
    internal val suspendedTasks = mutableMapOf<String, PausedTask2>()

    fun schedule(id: String, delay: Time, player: Player, listeners: PlayerListeners) {
        // Taking out any earlier entry for the id before adding the new one keeps one entry per
        // id; that entry's runnable is also passed to the executor's remove.
        val task = tasks.remove(id)
        if (task != null) {
            scheduler.remove(task.todo)
        }

        // The runnable captures the player, listeners and delay, so every later tick reuses the
        // same values.
        val todo = Runnable { progressCallback(player, this, listeners, id, delay) }
        tasks[id] = ScheduledTask(todo = todo, triggerTime = Clock.now(), delay = delay)
        scheduler.scheduleAfter(delay, ProgressTickAction(this, id))
    }

    companion object {
        // Reports playback progress and completion, then schedules the next tick.
        private fun progressCallback(
            player: Player,
            self: ProgressScheduler,
            listeners: PlayerListeners,
            id: String,
            delay: Time,
        ) {
            if (player.isPlaying) {
                val currentPosition = player.currentPosition
                val duration = player.duration
                // Player.duration is C.TIME_UNSET, a negative value, while the duration is
                // unknown, so progress is skipped until it is known. For example, position 12000
                // of 30000 reports PlaybackPosition(12000, 30000).
                if (duration > 0) {
                    val position = PlaybackPosition(currentPosition, duration)
                    listeners.onProgress.forEach { it(position) }
                }
                // Position is read again here. With duration 30000 and position 30000 or more, the
                // completion listeners run after the progress listeners in the same tick.
                if (duration > 0 && player.currentPosition >= player.duration) {
                    listeners.onCompletion.forEach { it() }
                }
            }
            // Rescheduling happens whether or not the player is playing, so ticks go on at the
            // same delay for a stopped player too.
            self.schedule(id, delay, player, listeners)
        }
    }

    /** The scheduled tick of each session, the executor and the paused ticks, as the player reads them. */
    val scheduled get() = tasks
    val pending get() = scheduler
    val paused get() = suspendedTasks
}
