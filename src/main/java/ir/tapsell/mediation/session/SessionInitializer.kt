/*
 * Wires the session module into startup in two phases. preInitialize fetches the Core and Sentry
 * components, stores them in the shared dependency holder, builds the injector, hooks its
 * lifecycle tracker into the Application and registers the injector as "Session". postInitialize
 * depends on that injector, so it must run afterward; it starts the app monitor and subscribes
 * handlers to the shared session flows for activity resumes and durations. Last, it adds the
 * session attributes holder to the Sentry provider list.
 */
package ir.tapsell.mediation.session

import android.app.Application
import android.content.Context
import app.mediation.bridge.SentryBridge
import config.ComponentRegistry
import app.di.CoreComponent
import initializer.ComponentInitializer
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import reactive.subscribeEach
import reactive.subscribeGuarded
import app.injection.SessionEndInjector
import app.session.ActivityDurationErrorHandler
import app.session.ActivityDurationUpdater
import app.session.ActivityResumeHandler
import app.session.BooleanIdentity
import app.session.NegateBoolean
import app.session.SessionAttributesHolder
import components.CoreComponentHolder as SessionDependencies
import app.session.SessionEndTaskInjector
import app.session.SessionEndTimerStarter
import app.session.SessionEndTriggerHandler
import app.session.SessionFlowHolder
import app.session.SessionResumeErrorHandler

class SessionInitializer : ComponentInitializer() {
    /**
     * Set only in preInitialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionComponent: SessionEndTaskInjector

    override fun preInitialize(context: Context) {
        val coreComponent = ComponentRegistry.getComponent(CoreComponent::class.java)
                ?: throw ComponentNotAvailableException("Core")
        val sentryBridge = ComponentRegistry.getComponent(SentryBridge::class.java)
                ?: throw ComponentNotAvailableException("Sentry")
        // Both are stored before the injector below is constructed.
        SessionDependencies.coreComponent = coreComponent
        SessionDependencies.sentryComponent = sentryBridge
        this.sessionComponent = SessionEndTaskInjector()

        // Assumes the application context is an Application; any other type makes this cast throw.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(
                sessionComponent.getLifecycleTracker()
        )

        // Other components can then look up the injector by the SessionEndInjector class.
        ComponentRegistry.registerComponent(
            "Session", SessionEndInjector::class.java,
            sessionComponent
        )
    }

    override fun postInitialize(context: Context) {
        sessionComponent.getAppMonitor().start()
        val sessionFlowHolder = SessionFlowHolder.getInstance()
        // One resume stream is split: false values go to the timer starter, true values to the
        // trigger handler.
        sessionFlowHolder.activityResumed.filter(NegateBoolean)
            .subscribeEach(onEach = SessionEndTimerStarter(sessionFlowHolder))
        sessionFlowHolder.activityResumed.filter(BooleanIdentity)
            .subscribeEach(onEach = SessionEndTriggerHandler(sessionFlowHolder))
        // Guarded subscriptions route stream errors to the given error handlers instead of the
        // per-item ones.
        sessionFlowHolder.appLifecycleNotifier.resumeEvents()
            .subscribeGuarded(
                onError = SessionResumeErrorHandler(sessionFlowHolder),
                onEach = ActivityResumeHandler(sessionFlowHolder)
            )
        sessionFlowHolder.appLifecycleNotifier.durationEvents()
            .subscribeGuarded(
                onError = ActivityDurationErrorHandler(sessionFlowHolder),
                onEach = ActivityDurationUpdater(sessionFlowHolder)
            )
        val sessionAttributesHolder = SessionAttributesHolder.getInstance()
        // The holder registers itself as a provider on its own sentry reference.
        sessionAttributesHolder.sentry.addProvider(sessionAttributesHolder)
    }
}
