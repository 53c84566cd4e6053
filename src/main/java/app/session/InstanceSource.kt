package app.session

/**
 * Holds the session's shared ActivityLifecycleTracker.
 */
object InstanceSource {
    var instance: ActivityLifecycleTracker? = null
}
