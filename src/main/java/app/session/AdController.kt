package app.session

/**
 * Holds the session's shared SessionIdProvider.
 */
object AdController {
    var instance: SessionIdProvider? = null
}
