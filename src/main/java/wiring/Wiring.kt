package wiring

import app.billboard.AdComponents2
import app.billboard.AdIdForwarder
import app.billboard.AdLoader2
import app.billboard.AdPresenterRegistry
import app.billboard.AdRewardTriggerAction
import app.billboard.AdStateNotifier
import app.billboard.AdStateNotifierHolder
import app.billboard.AdStateRegistry2
import app.billboard.AdStateStore
import app.billboard.BillboardConfig
import app.billboard.BillboardConfigFetchTaskProvider
import app.billboard.BillboardSingleton
import app.billboard.ClickEventLambda
import app.billboard.ClosureEventLambda
import app.billboard.ConfigCaptureScheduleReference
import app.billboard.DestroyAdLambda
import app.billboard.EventComponentProvider
import app.billboard.EventRetryAction
import app.billboard.FailureEventLambda
import app.billboard.ImpressionAction
import app.billboard.ImpressionTracker
import app.billboard.InitAdAction
import app.billboard.PageDismissHandler
import app.billboard.PauseAdAction
import app.billboard.ReadyChangedAction
import app.billboard.RemoveAdAction2
import app.billboard.ResumeAdAction
import app.billboard.ShowFailureHandler
import app.billboard.ShowInitLambda
import app.billboard.TimingManagerHolder
import app.di.CoreComponent
import config.TaskQueues
import config.ThreadPools
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler

/*
 * How the billboard's network adapter initializer wires the billboard's parts: each name below is
 * one of the billboard's classes, and each queue its observers hear is one of [AdStateNotifier]'s.
 */

/** The billboard's event hub, and its holder. */
typealias BillboardEvents = AdStateNotifier
typealias BillboardEventsHolder = AdStateNotifierHolder

/** The Core component, kept for the billboard's classes. */
object CoreComponentHolder {
    var coreComponent: CoreComponent
        get() = app.billboard.CoreComponentHolder.coreComponent
        set(value) { app.billboard.CoreComponentHolder.coreComponent = value }
}

/** The presenters of shown ads. */
typealias AdPresenterRegistryHolder = app.billboard.ActivityStateHolder

/**
 * The presenters' manager: on show init it prepares the ad, on page dismiss it moves to the next
 * page, it resumes and pauses with the ad's activity, releases it on a show failure and on destroy.
 */
typealias BillboardAdManager = AdLoader2

object BillboardAdManagerHolder {
    var instance: BillboardAdManager? = null
}

typealias AdManagerRequestAction = InitAdAction
typealias AdManagerResponseAction = PageDismissHandler
typealias AdManagerShowAction = ResumeAdAction
typealias AdManagerFailureAction = ShowFailureHandler
typealias AdManagerCloseAction = PauseAdAction

/**
 * Releases a destroyed ad's presenter after the destroy's other observers heard it (the closure
 * event reads the ad's pages), on the main thread where its views live.
 */
class AdManagerDestroyAction(private val manager: AdLoader2) : (Any?) -> Unit {
    override fun invoke(adId: Any?) = ThreadPools.executeTertiary { DestroyAdLambda(manager).invoke(adId) }
}

/** The ads' names for the presenters' manager's queues. */
val AdStateNotifier.adRequested get() = showInitQueue
val AdStateNotifier.adResponseReceived get() = dismissQueue
val AdStateNotifier.adShown get() = readyQueue
val AdStateNotifier.adFailed get() = closeQueue
val AdStateNotifier.adClosed get() = clickQueue
val AdStateNotifier.adDestroyed get() = destroyQueue
val AdStateNotifier.adStateChanged get() = dismissQueue


/** The impression tracker checks, from show init on, whether an ad is on screen. */
typealias AdCacheManager = ImpressionTracker
typealias AdStorage = BillboardConfig
internal typealias AdCacheRequestAction = AdIdForwarder

typealias AdCacheManagerHolder = app.billboard.BillboardComponentHolder

typealias AdStorageHolder = app.billboard.BillboardConfigHolder

val ImpressionTracker.events get() = adStateNotifier

/** The back-button and orientation actions of a destroyed ad are dropped. */
typealias AdStateDestroyAction = RemoveAdAction2

class AdViewDestroyAction(private val owner: AdStateRegistry2) : (String) -> Unit {
    override fun invoke(adId: String) {
        owner.adStates.remove(adId)
    }
}

/** On each page dismiss, an ad whose reward pages are done earns its reward. */
internal typealias AdStateUpdater = AdComponents2
internal typealias AdStateChangeAction = AdRewardTriggerAction

internal object AdStateUpdaterHolder {
    var instance: AdStateUpdater? = null
}

internal val AdComponents2.events get() = adStateNotifier

/** The recorder of ad events and what it records. */
fun provideEventReporter() = EventComponentProvider.instance

internal typealias EventFlushAction = EventRetryAction
internal typealias EventImpressionAction = ImpressionAction
typealias EventCloseAction = ClosureEventLambda
typealias EventClickAction = ClickEventLambda
typealias EventStateChangeAction = FailureEventLambda

/** The queues of the events that the recorder records: impressions, closes, clicks, show failures. */
class EventReporterEvents(private val notifier: AdStateNotifier) {
    val adImpressed get() = notifier.loadQueue
    val adClosed get() = notifier.destroyQueue
    val adClicked get() = notifier.renderQueue
    val adStateChanged get() = notifier.closeQueue
}

/** The ads' callbacks: the handler hooks an ad's callbacks on its show init. */
typealias CallbackDispatcher = AdStateStore
typealias CallbackRequestAction = ShowInitLambda

typealias CallbackDispatcherHolder = app.billboard.CallbackStateHolderHolder

typealias CallbackHandlerHolder = app.billboard.CallbackComponentHolder

val CallbackHandler.events get() = AdStateNotifierHolder.create()

fun provideTimingTracker() = TimingManagerHolder.getTimingManager()

/** The callback reports' queue, posted after its debounce. */
fun provideCallbackReporter() = BillboardSingleton.getInstance()

typealias CallbackReportFlushAction = ReadyChangedAction

/** The config fetch: its periodic fetch is scheduled on each config update and once the core is ready. */
fun provideBillboardConfigManager() = BillboardConfigFetchTaskProvider.get()

typealias ConfigUpdateAction = ConfigCaptureScheduleReference
typealias ConfigLifecycleAction = ConfigCaptureScheduleReference

/** Runs [todo] once the core is ready (its user id known). */
fun TaskQueues.register(todo: () -> Unit) = postBackground(todo)
