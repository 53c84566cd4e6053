package ir.dorravo.analytics

/** Hears the id of each new session. */
interface SessionIdListener {
    fun onSessionIdChanged(sessionId: String)
}

/** Hears the number of each new session. */
interface SessionNumberListener {
    fun onSessionNumberChanged(sessionNumber: Int)
}

/** Hears the user id that the server assigned. */
interface UserIdListener {
    fun onUserIdReceived(userId: String)
}
