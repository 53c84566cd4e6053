/*
 * Wires each callback of a billboard ad to whatever should fire it, and turns fired custom
 * callbacks into scheduled report tasks. handleCallbacks is the entry point. Custom callbacks wait
 * on the draw-timing trigger; when it fires, postCallback moves to the primary thread pool and
 * calls scheduleReport. Impression, click, closure and failure callbacks subscribe to the matching
 * event stream of the state store, narrowed to this ad's id, and forward events to the state
 * notifier through a filter built from the callback's tag. scheduleReport can also be reached
 * through the companion by callers that hold a handler.
 */
package ir.tapsell.mediation.billboard.ad.callback

import app.billboard.AdPresenterRegistry
import app.billboard.AdStateNotifier
import app.billboard.AdStateStore
import billboard.BillboardAd
import app.billboard.CallbackCallerTaskOptions
import billboard.ClickEventFilter
import billboard.ClosureEventFilter
import billboard.FailureEventFilter
import billboard.ImpressionEventFilter
import billboard.TriggerContext
import config.ThreadPools
import events.AdEvents
import flows.FlowSubscriptions
import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimingConfig
import work.InstanceSource
import app.work.TaskScheduler

class CallbackHandler (
    private val adStateNotifier: AdStateNotifier,
    private val elementStateNotifier: AdStateStore,
    val onboardAdsHolder: AdPresenterRegistry,
    private val triggerResolver: DrawTimingConfig,
    private val taskScheduler: TaskScheduler,
) {
    
    /**
     * Hooks each callback of the given [ad] to the event or trigger it waits for.
     */
    fun handleCallbacks(ad: BillboardAd) {
        // Each callback is handled on its own, so an ad with no callbacks registers nothing, and
        // two callbacks of the same kind each get a separate subscription or trigger.
        ad.callbacks.forEach { callback ->
            when (callback) {
                is Callback.Custom ->
                    triggerResolver.onTrigger(
                        trigger = callback.triggerTime,
                        elementId = ad.id, config = TriggerContext.DEFAULT
                    ) {
                        // This lambda runs only when the trigger fires, so a custom callback whose
                        // trigger never comes never schedules a report.
                        postCallback(ad, callback)
                    }
                
                is Callback.Impression -> FlowSubscriptions.subscribe(
                    AdEvents.forAd(elementStateNotifier.impressionEvents, ad.id),
                    action = ImpressionEventFilter(callback.tag) { adStateNotifier.notifyImpression(ad, callback) }
                )
                is Callback.Click -> FlowSubscriptions.subscribe(
                    AdEvents.forAd(elementStateNotifier.clickEvents, ad.id),
                    action = ClickEventFilter(callback.tag) {
                        adStateNotifier.notifyClick(ad, callback)
                    }
                )
                is Callback.Closure -> FlowSubscriptions.subscribe(
                    AdEvents.forAd(elementStateNotifier.closureEvents, ad.id),
                    action = ClosureEventFilter(callback.tag) {
                        adStateNotifier.notifyClose(ad, callback)
                    }
                )
                is Callback.Failure -> FlowSubscriptions.subscribe(
                    AdEvents.forAd(elementStateNotifier.failureEvents, ad.id),
                    action = FailureEventFilter(callback.tag) {
                        adStateNotifier.notifyFailure(ad, callback)
                    }
                )
            }
        }
    }
    
    private fun postCallback(ad: BillboardAd, callback: Callback) {
        // The scheduling runs on the primary pool, not on the thread that fired the trigger.
        ThreadPools.executePrimary {
            scheduleReport(ad.id, callback)
        }
    }
    
    /**
     * The task name joins the ad id and the tag, so ad "a1" with tag "view" gives "a1~view". The
     * callback's try count goes into the task options. The input map holds id, tag, url and both
     * report fields under fixed string keys, so any task reading them must use the same keys.
     */
    fun scheduleReport(id: String, callback: Callback) {
        taskScheduler.schedule(
            CallbackCallerTaskOptions(callback.tryCount),
            "$id~${callback.tag}",
            InstanceSource.dataOf(
                "input-data-ad-id" to id,
                "input-data-tag" to callback.tag,
                "input-data-url" to callback.url,
                "input-data-failure-report" to callback.failureReport,
                "input-data-success-report" to callback.successReport,
            )
        )
    }

    /** The report's scheduling, as the callback actions call it by handler. */
    companion object {
        /**
         * Forwards to the given handler's scheduleReport, for callers that go through the
         * companion instead of an instance.
         */
        fun scheduleReport(handler: CallbackHandler, id: String, callback: Callback) = handler.scheduleReport(id, callback)
    }
}
