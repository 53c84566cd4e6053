package ir.tapsell.mediation.session

/**
 * Holds a session id and number in private properties, with equality and hashing from the data
 * class.
 */
data class SessionStart(
        private val sessionId: String,
        private val sessionNum: Int
)
