/*
 * Holds one ended session's id, number, visited activity names and total duration.
 */
package ir.tapsell.mediation.session

data class SessionStop(
    val sessionId: String,
    val sessionNum: Int,
    val activityFlow: List<String>,
    val duration: Long,
)
