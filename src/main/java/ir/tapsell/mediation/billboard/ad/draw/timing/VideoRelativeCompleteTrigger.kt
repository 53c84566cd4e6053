package ir.tapsell.mediation.billboard.ad.draw.timing

import app.billboard.Marker

// Schedules the callback after the completion delay; other playback positions run it at once.
@Suppress("NOTHING_TO_INLINE")
internal inline fun VideoRelativeCompleteTrigger(
    dispatcher: DrawTimingConfig,
    triggerTime: TriggerTime,
    context: Marker,
    callback: Runnable,
    tag: String,
): () -> Unit = {
    triggerTime as TriggerTime.VideoRelative
    when (val p = triggerTime.position) {
        is TriggerTime.VideoRelative.PlaybackPosition.Complete -> dispatcher.schedule(
            triggerTime.triggerId,
            context,
            tag,
            p.delay,
            callback
        )

        else -> callback.run()
    }
}
