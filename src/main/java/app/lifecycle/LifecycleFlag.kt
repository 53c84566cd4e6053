/*
 * Keeps isActive in step with activity resumes and pauses once start subscribes to the notifier.
 * Before start, it changes only through setEnabled.
 */
package app.lifecycle

import app.session.FlagDisabler
import app.session.FlagEnabler

/**
 * Whether an activity of the application is resumed, after [start].
 */
class LifecycleFlag(private val appLifecycleNotifier: AppLifecycleNotifier) {
    @Volatile
    var isActive: Boolean = false
        private set

    fun setEnabled(enabled: Boolean) {
        isActive = enabled
    }

    fun start() {
        appLifecycleNotifier.resumeEvents().addSubscriber(FlagEnabler(this))
        appLifecycleNotifier.pauseEvents().addSubscriber(FlagDisabler(this))
    }
}
