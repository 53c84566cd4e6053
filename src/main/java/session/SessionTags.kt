package session

/**
 * Tag of the session-end logs.
 */
object SessionTags {
    const val tag = "Session"
}
