/*
 * Logs a failure to update an activity's duration together with the session id and number, and
 * then posts false to activityResumed.
 */
package app.session

import logging.logger
import ir.tapsell.mediation.session.SessionException

class ActivityDurationErrorHandler(
    val flow: SessionFlow
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val args = mutableListOf<Pair<String, Any?>>(
            "Session Id" to flow.sessionIdProvider.sessionId,
            "Session Num" to flow.sessionIdProvider.sessionNumber
        )
        if (e is SessionException) {
            // Extra key/value pairs carried by the exception are appended after the two session
            // fields.
            e.data?.let {
                args.addAll(it)
            }
        }
        logger.error(
            LogTag.SESSION,
            "Error trying to update activity duration in sessionFlow",
            e,
            *args.toTypedArray()
        )
        // Posted even on failure, matching what a successful duration update posts.
        flow.activityResumed.post(false)
    }
}
