package app.billboard

/*
 * The billboard's classes under the other names its files call them by.
 */

/** The event hub of shown ads. */
typealias AdManager = AdStateNotifier
typealias AdActionStore = AdStateNotifier

/** The presenters of shown ads by id. */
typealias OnboardAdsHolder = AdPresenterRegistry

/** The banners' sizes by ad id. */
typealias BannerSizeResolver = AdStateRegistry

/** The store of native ads' show info. */
internal typealias NativeAdResolver = AdRegistry

/** The progress of each ad's video, for its progress bars and countdown texts. */
internal typealias ProgressNotifier = AdEventTracker

/** The actions of an ad's listener, bound when the ad is shown. */
internal typealias InitListenerTodo = ShowAdAction
internal typealias CloseListenerTodo = ShowFailureLambda
internal typealias DismissListenerTodo = ElementReadyLambda

/** The steps of a load: one answer, several answers, a failed call. */
typealias SingleAdResponseHandler = AdResponseHandler
typealias AdsResponseHandler = AdResponseMapper
typealias ResponseListener = AdsLoadedLambda
internal typealias AdsFailedLambda = RetryFetchErrorHandler

/** An ad whose element failed to show: its id and the message. */
typealias FailureInfo = FailedAdInfo

/** A page's lifecycle state. */
typealias LifecycleState = PageState

/** The visibility of a web view before its page loads. */
typealias Visibility2 = ElementVisibility

/** A scheduled timing task and a paused one, and the action that fires a task by id. */
typealias RunningTask = ScheduledTask2
typealias RunningTimer = ScheduledTask2
typealias PausedEntry = PausedTask2
typealias RunTaskAction = NotifyAction
typealias TimerFiredAction = NotifyAction

/** The base of the web view elements. */
typealias BaseElement = AdElement

/** An element's appearance state. */
typealias AppearanceState = AppearState

/** A pause layout's playback times. */
typealias PlaybackTime = ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

/** An ad's callback, as the server sends it. */
typealias AdCallbackAction = ir.tapsell.mediation.billboard.ad.callback.Callback

/** The steps that keep an ad's progress publishers: drop them on destroy, publish each progress. */
typealias AdDestroyCallback = RemoveAdAction
typealias AdResumeCallback = AdUpdateAction
internal typealias AdProgressEvent = ProgressInfo

/** The back-button actions of shown ads, and the device back button element's action. */
typealias BackButtonClickNotifier = AdStateRegistryCopy
typealias DeviceBackButtonService = AdStateRegistryCopy
typealias PendingActions = ListenerMaps
typealias AppearTodo = ConditionalShowAction

/** The orientation-change actions of shown ads. */
typealias OrientationChangeNotifier = AdStateRegistry2

/** The periodic config fetch's task spec. */
typealias BillboardConfigFetchWork2 = BillboardConfigFetchWork

/** What a posted chunk's answer runs: the reports' and the events' logged success. */
typealias ResponseCallback = ReportSentCallback
typealias ResponseDoneCallback = billboard.EventsResponseHandler

/** Elements as the native ad's content is found among them. */
typealias ElementConfig = AdElement
