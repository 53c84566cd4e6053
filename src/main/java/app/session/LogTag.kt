package app.session

/**
 * Tags of the session's logs.
 */
object LogTag {
    const val SESSION = "Session"
    const val LIFECYCLE = "Lifecycle"
}
