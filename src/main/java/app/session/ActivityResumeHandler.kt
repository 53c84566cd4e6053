/*
 * Updates the persisted session flow when an activity resumes, then posts true to activityResumed.
 * An empty flow starts a session: the activity is added, a new id and the next number are assigned
 * when sessionStarted is set, and a SessionStart is posted. A new activity name is appended, and
 * the same name only restarts its timer.
 */
package app.session

import logging.logger
import app.util.Clock
import util.IdGenerator
import ir.tapsell.mediation.session.SessionActivity
import ir.tapsell.mediation.session.SessionStart

class ActivityResumeHandler(val flow: SessionFlow) : (String) -> Unit {
    override fun invoke(activity: String) {
        val activities = flow.activities
        when {
            // Both start fields and a zero duration are set, so durations build up from this
            // moment.
            activities.isEmpty() -> {
                activities.add(
                    SessionActivity(
                        activity,
                        startTime = Clock.now(),
                        originalStartTime = Clock.now(),
                        duration = 0L
                    )
                )
                logger.trace(
                    LogTag.SESSION,
                    "Added a new activity to session",
                    "Session" to activities
                )

                val sessionIdProvider = flow.sessionIdProvider
                // First activity of a new session: assign a fresh id and count the session once
                if (sessionIdProvider.sessionStarted) {
                    sessionIdProvider.sessionId = IdGenerator.next()
                    // The stored number defaults to -1, so the first session becomes 0 and the
                    // second becomes 1.
                    sessionIdProvider.sessionNumber = sessionIdProvider.sessionNumber.plus(1)
                    // Cleared so that later empty-flow resumes keep the current id and number
                    // until the flag is set to true again.
                    sessionIdProvider.sessionStarted = false
                }
                val sessionStart = SessionStart(
                    sessionIdProvider.sessionId,
                    sessionIdProvider.sessionNumber
                )
                // Posted only for the first activity of a flow, never for later activities.
                flow.activityDuration.post(sessionStart)
            }
            // A different activity was resumed, so it is appended and earlier entries keep their
            // durations.
            activities.last().name != activity -> {
                activities.add(
                    SessionActivity(
                        activity,
                        startTime = Clock.now(),
                        originalStartTime = Clock.now(),
                        duration = 0L
                    )
                )
                logger.trace(
                    LogTag.SESSION,
                    "Added a new activity to session",
                    "Session" to activities
                )
            }
            // The same activity resumed again: only startTime moves, so ActivityDurationUpdater
            // later adds just the new stretch of time.
            activities.last().name == activity -> {
                activities.last().startTime = Clock.now()
                activities.refresh()
            }
        }
        logger.trace(
            LogTag.SESSION,
            "SessionFlow was updated due to activity resume",
            "Session Id" to flow.sessionIdProvider.sessionId,
            "Session Num" to flow.sessionIdProvider.sessionNumber,
            "Last Activity" to flow.activities.last()
        )
        flow.activityResumed.post(true)
    }
}
