/*
 * Adds the time spent on the last recorded activity to its stored duration, then posts false to
 * activityResumed. It throws SessionException when the flow is empty or when the last activity's
 * name differs from the given one.
 */
package app.session

import logging.logger
import app.util.Clock
import ir.tapsell.mediation.session.SessionException

class ActivityDurationUpdater(
    val flow: SessionFlow
) : (String) -> Unit {
    override fun invoke(activity: String) {
        val activities = flow.activities
        if (activities.isEmpty()) {
            throw SessionException(
                "SessionFlow is empty",
                "Activity Name" to activity
            )
        }
        // Only the last entry can be updated, so a name mismatch means the pause does not match
        // the most recent resume.
        if (activities.last().name != activity) {
            throw SessionException(
                "Wrong value as last seen activity in sessionFlow",
                "Expected" to activity,
                "Actual" to activities.last().name
            )
        }
        // The duration builds up over visits: a stored 2000 ms plus 1500 ms since startTime gives
        // 3500 ms.
        activities.last().duration =
            activities.last().duration + Clock.now().minus(activities.last().startTime).toMillis()
        // Called after the element is changed in place, just as ActivityResumeHandler does after
        // it changes startTime.
        activities.refresh()
        logger.trace(
            LogTag.SESSION,
            "Activity duration was updated in the sessionFlow",
            "Session Id" to flow.sessionIdProvider.sessionId,
            "Session Num" to flow.sessionIdProvider.sessionNumber,
            "Activity" to flow.activities.last().name,
            "Duration" to flow.activities.last().duration
        )
        flow.activityResumed.post(false)
    }
}
