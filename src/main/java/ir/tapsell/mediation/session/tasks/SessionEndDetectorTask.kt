/*
 * Runs as a background task that closes the current session once the app is no longer active. It
 * first fills its two injected fields from the registered session component, and this must come
 * before either field is read, since lateinit access would throw otherwise. It then reads the
 * session id and number, emits a SessionStop built from the recorded activities, clears those
 * activities and sets the session-started flag. The task reports success whether or not a session
 * was closed.
 */
package ir.tapsell.mediation.session.tasks

import android.content.Context
import androidx.work.WorkerParameters
import config.ComponentRegistry
import app.injection.SessionEndInjector
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.session.SessionStop
import javax.inject.Inject
import logging.Logger2
import app.session.SessionFlow
import session.SessionTags
import app.lifecycle.LifecycleFlag as AppState
import app.work.SendResultListener

class SessionEndDetectorTask(
    context: Context,
    workerParameters: WorkerParameters,
) : BasicTapsellTask(
    workerParameters = workerParameters,
    context = context,
    name = "sessionEndDetector",
) {

    @Inject
    internal lateinit var sessionProvider: SessionFlow

    @Inject
    internal lateinit var appState: AppState

    override fun execute(result: SendResultListener) {
        // Inject session component
        ComponentRegistry
            .getComponent(SessionEndInjector::class.java)
            ?.inject(this)
            ?: throw TapsellException("Error trying to retrieve Session component instance in Session-end detector task")

        // While the app is active the session continues, so nothing is emitted or cleared.
        if (!appState.isActive) {
            sessionProvider.run {
                val sessionId = sessionIdProvider.sessionId
                val sessionNum = sessionIdProvider.sessionNumber

                val activityFlow = activities.map { it.name }
                Logger2.logger.trace(
                    tag = SessionTags.tag,
                    message = "User session ended",
                    "Id" to sessionId,
                    "Num" to sessionNum,
                    "Flow" to activityFlow
                )
                // Duration is the sum over all recorded activities; for example, activities of
                // 3000 and 2000 give 5000.
                sessionEnded.emit(
                    SessionStop(
                        sessionId,
                        sessionNum,
                        activityFlow,
                        activities.sumOf { it.duration }
                    )
                )
                // Clearing only after the emit means the emitted flow and duration still reflect
                // the finished session.
                activities.clear()
                sessionIdProvider.sessionStarted = true
            }
        }
        result.success()
    }
}
