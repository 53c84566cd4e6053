package components

import app.di.CoreComponent
import app.mediation.bridge.SentryBridge
import clock.ClockComponent

/**
 * The components that the Session and Mediator components build on, set when they start.
 */
object CoreComponentHolder {
    lateinit var coreComponent: CoreComponent
    lateinit var sentryComponent: SentryBridge
    lateinit var clockComponent: ClockComponent
}
