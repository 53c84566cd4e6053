package ir.tapsell.mediation.billboard.ad.draw.timing

import app.billboard.Marker

// Schedules the callback after the element-relative delay.
@Suppress("NOTHING_TO_INLINE")
internal inline fun ElementRelativeHandler(
	dispatcher: DrawTimingConfig,
	triggerTime: TriggerTime,
	context: Marker,
	callback: Runnable,
	tag: String,
): () -> Unit = {
	dispatcher.schedule(
		triggerTime.triggerId,
		context,
		tag,
		(triggerTime as TriggerTime.ElementRelative).delay,
		callback,
	)
}
