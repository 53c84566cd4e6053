package ir.tapsell.mediation.billboard.ad.draw.timing

import app.billboard.AdStateNotifier
import app.billboard.AdStateStore
import app.billboard.AdStateTracker
import app.billboard.CancelTimerAction
import app.billboard.Marker
import app.billboard.NotifyAction
import app.billboard.PendingRegistry
import app.billboard.PlaybackTimingAction
import app.billboard.RescheduleTimerAction
import app.billboard.ResetTimerTask
import app.billboard.ScheduledTask2
import app.billboard.TimingIdMatchAction
import app.billboard.addTo
import app.billboard.getOrCreateState
import app.util.Clock
import app.util.Duration as Time

/**
 * The billboard's timing manager: it runs a task when its [TriggerTime] comes. An exact time counts
 * from the call; a time relative to an element waits for that element of the same ad to appear,
 * disappear or be clicked; a time relative to a video goes to that video element. Each waiting task
 * is kept in [pendingRegistry] under its trigger's id, paused and resumed with its ad's page and dropped when the
 * ad is destroyed.
 */
class TimingManager(
    val notifier: AdStateNotifier,
    val store: AdStateStore,
    val tracker: AdStateTracker,
    val pendingRegistry: PendingRegistry,
) {
    val scheduler get() = pendingRegistry
    val timerScheduler get() = pendingRegistry

    fun onTrigger(trigger: TriggerTime, elementId: String, config: Marker, action: () -> Unit) =
        schedule(trigger, elementId, config, Runnable(action))

    fun schedule(trigger: TriggerTime, adId: String, key: Marker, todo: Runnable) {
        when (trigger) {
            is TriggerTime.Exact -> schedule(trigger.triggerId, key, adId, trigger.delay, todo)
            is TriggerTime.ElementRelative -> {
                val states = when (trigger.state) {
                    TriggerTime.ElementRelative.ElementState.APPEAR -> store.appearedElements
                    TriggerTime.ElementRelative.ElementState.DISAPPEAR -> store.disappearedElements
                    TriggerTime.ElementRelative.ElementState.CLICK -> store.registeredElements
                }
                states.getOrCreateState(adId).subscribe(
                    action = TimingIdMatchAction(trigger.elementTag, ElementRelativeCallback(this, trigger, key, todo, adId))
                )
            }
            is TriggerTime.VideoRelative -> tracker.tasks[adId]?.firstOrNull { it.tag == trigger.videoTag }?.let { video ->
                PlaybackTimingAction(VideoRelativeCompleteTrigger(this, trigger, key, todo, adId), trigger.position, video).invoke()
            }
        }
    }

    /** Runs [todo] after [delay] unless the ad is destroyed first; its page's pause holds the time left. */
    fun schedule(id: String, key: Marker, adId: String, delay: Time, todo: Runnable) {
        pendingRegistry.pendingEntries[id] = ScheduledTask2(todo, Clock.now(), delay)
        pendingRegistry.notifier.schedule(delay, NotifyAction(pendingRegistry, id))
        notifier.pauseCallbacks.addTo(adId, ResetTimerTask(this, id))
        notifier.resumeCallbacks.addTo(adId, RescheduleTimerAction(this, id))
        notifier.destroyCallbacks.addTo(adId, CancelTimerAction(this, id))
    }
}

typealias DrawTimingConfig = TimingManager

/** The task that a trigger relative to an element or a video runs when that element gets there. */
typealias ElementRelativeCallback = () -> Unit

typealias VideoRelativeCompleteTrigger = () -> Unit
