package app.session

/**
 * Holds the session's shared LifecycleFlag.
 */
object AdInfoProvider {
    var instance: app.lifecycle.LifecycleFlag? = null
}
