package ir.dorravo.analytics

/** Hears the id of each new session. */
interface m {
    fun onSessionIdChanged(sessionId: String)
}

/** Hears the number of each new session. */
interface n_2 {
    fun onSessionNumberChanged(sessionNumber: Int)
}

/** Hears the user id that the server assigned. */
interface o_2 {
    fun onUserIdReceived(userId: String)
}

typealias SessionIdListener = m

typealias SessionNumberListener = n_2

typealias UserIdListener = o_2
