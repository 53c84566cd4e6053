/*
 * Holds the shared session state: the persisted list of visited activities, the session id
 * provider, and the scheduler and config used to time a session's end. Three relays carry events
 * between the handlers: resume or pause results, session starts, and session stops.
 */
package app.session

import app.lifecycle.AppLifecycleNotifier
import reactive.Relay as MutableValue
import app.work.TaskScheduler
import config.PreferenceStore as DataStore
import config.SdkConfig
import ir.tapsell.mediation.session.SessionActivity
import ir.tapsell.mediation.session.SessionStart
import ir.tapsell.mediation.session.SessionStop

class SessionFlow(
    val appLifecycleNotifier: AppLifecycleNotifier,
    val sessionIdProvider: SessionIdProvider,
    val taskScheduler: TaskScheduler,
    val tapsellConfig: SdkConfig,
    tapsellStorage: DataStore
) {
    /**
     * Backed by the "user_session_flow" preference key, so the list and its entries are stored
     * between app runs.
     */
    val activities = tapsellStorage.getObjectList(
        "user_session_flow",
        SessionActivity::class.java
    )
    val activityResumed = MutableValue<Boolean>()
    val activityDuration = MutableValue<SessionStart>()
    val sessionEnded = MutableValue<SessionStop>()
}
