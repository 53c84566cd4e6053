package sentry

/** The Sentry component, as the billboard's initializer requires it. */
typealias SentryComponent = app.mediation.bridge.SentryBridge
