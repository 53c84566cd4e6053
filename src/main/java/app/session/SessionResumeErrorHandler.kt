/*
 * Logs a failure to update the session flow on resume with the session id and number, then still
 * posts true, as a successful resume does.
 */
package app.session

import logging.logger

class SessionResumeErrorHandler(
    val flow: SessionFlow
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logger.error(
            LogTag.SESSION,
            "Error trying to update session flow on activity resume",
            e,
            "Session Id" to flow.sessionIdProvider.sessionId,
            "Session Num" to flow.sessionIdProvider.sessionNumber
        )
        flow.activityResumed.post(true)
    }
}
