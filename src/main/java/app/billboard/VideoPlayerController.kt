/*
 * Wraps an ExoPlayer built with one MediaCodec video renderer, one MediaCodec audio renderer and
 * the default media source factory, and fires each playback trigger when playback reaches its
 * time. At construction, an ExoPlayerListener is attached to the player, and the config's listener
 * lists are copied into three task queues. updateProgress acts on the controller's state. While
 * playing, it schedules a progress update 500 ms ahead; when paused, it parks the scheduled update
 * together with its remaining time; at the end, it drops the update. The session holding the
 * tracker is created lazily on first use.
 */
package app.billboard

import android.content.Context
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import config.isTestModeEnabled
import app.util.Clock
import d3.TaskQueue
import logging.Logger2

class VideoPlayerController(
    val context: Context,
    val config: PlayerListeners,
    triggers: ArrayList<PlaybackTrigger>,
) {
    var volume: Float? = null

    var state = PlaybackState.IDLE

    val player: ExoPlayer = ExoPlayer.Builder(context).run {
        // Only a video renderer and an audio renderer are returned, so no text or metadata
        // renderers exist. The video renderer gets an allowed joining time of 0 ms and a
        // dropped-frames notification threshold of 0.
        setRenderersFactory { handler, videoListener, audioListener, _, _ ->
            val videoRenderer = MediaCodecVideoRenderer(
                context,
                MediaCodecSelector.DEFAULT,
                0L,
                handler,
                videoListener,
                0
            )
            arrayOf<Renderer>(
                videoRenderer,
                MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, handler, audioListener),
            )
        }
        setMediaSourceFactory(DefaultMediaSourceFactory(context))
        build()
    }.apply {
        // The event logger is attached as an analytics listener only in test mode.
        if (isTestModeEnabled()) addAnalyticsListener(EventLogger())
        // Each trigger becomes a player message at its position in milliseconds, delivered on the
        // main looper. Because the message is not deleted after delivery, it fires again whenever
        // playback passes that position again, for example after a seek back.
        triggers.forEach { trigger ->
            createMessage { _, _ -> trigger.action() }
                .setLooper(Looper.getMainLooper())
                .setPosition(trigger.time.toMillis())
                .setDeleteAfterDelivery(false)
                .send()
        }
    }

    fun isCommandAvailable(command: PlayerCommand) = player.isCommandAvailable(command.ref)

    /**
     * PlayerSessionFactory builds the session the first time lazyState.value is read;
     * updateProgress reads it in each of its three handled states.
     */
    val lazyState = lazy(PlayerSessionFactory(this))

    val immediateCallbacks = TaskQueue()
    val delayedCallbacks = TaskQueue()
    val endCallbacks = TaskQueue()

    /**
     * This block must follow the queue fields above, because initializers and init blocks run in
     * order and the queues would still be null before their initializers.
     */
    init {
        player.addListener(ExoPlayerListener(this))
        config.immediateListeners.forEach(immediateCallbacks::add)
        config.delayedListeners.forEach(delayedCallbacks::add)
        config.endListeners.forEach(endCallbacks::add)
    }

    companion object {
        /** Runs [trigger]'s action when playback reaches its time, on the main looper. */
        fun scheduleTrigger(player: ExoPlayer, trigger: ScheduledTrigger) {
            player.createMessage { _, _ -> trigger.action() }
                .setLooper(Looper.getMainLooper())
                .setPosition(trigger.time.toMillis())
                .setDeleteAfterDelivery(false)
                .send()
        }

        fun updateProgress(q: VideoPlayerController) {
            when (q.state) {
                PlaybackState.READY_PLAYING -> {
                    q.lazyState.value.run {
                        // Schedules the next progress update 500 ms ahead under the session id.
                        tracker.schedule(sessionId, Clock.millis(500L), player, listeners)
                    }
                }
                PlaybackState.READY_PAUSED -> {
                    val session = q.lazyState.value
                    val tracker = session.tracker
                    val sessionId = session.sessionId
                    // Keep the time left until the scheduled update so it can resume later
                    val task = tracker.scheduled.remove(sessionId)
                    if (task != null) {
                        tracker.pending.remove(task.todo)
                        // The remaining time is triggerTime + delay − now. For example, an update
                        // scheduled at 1000 ms with a 500 ms delay and paused at 1200 ms leaves
                        // 300 ms.
                        tracker.paused[sessionId] =
                            PausedEntry(task.todo, task.triggerTime.plus(task.delay).minus(Clock.now()))
                    }
                }
                PlaybackState.ENDED -> {
                    val session = q.lazyState.value
                    val tracker = session.tracker
                    // At the end, the update is removed without saving its remaining time, so
                    // nothing resumes it.
                    val task = tracker.scheduled.remove(session.sessionId)
                    if (task != null) {
                        tracker.pending.remove(task.todo)
                    }
                }
                else -> {
                    // IDLE and any other unhandled state only log a warning.
                    Logger2.instance.warn(
                        LogTags.billboard,
                        LogTags.video,
                        "update progress state called with an invalid state",
                        "State" to q.state.name
                    )
                }
            }
        }

    }

    /**
     * The player under the names the video element's timing uses: the check of a command, the
     * callbacks run at the end of playback, at three quarters and at half of it.
     */
    fun playerOnline(command: PlayerCommand) = isCommandAvailable(command)
    val timeline get() = this
    /**
     * This returns the config's list, not endCallbacks; that list is copied into endCallbacks only
     * at construction.
     */
    val actions get() = config.endListeners
    val callbackRegistry get() = this
    fun register(callback: () -> Unit) = endCallbacks.add(callback)
    val videoCompletionCallbacks get() = delayedCallbacks
}
