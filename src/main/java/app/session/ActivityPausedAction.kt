/*
 * Work passed to executePrimary when an activity pauses: it logs the activity's simple class name,
 * then reports the pause to the tracker's notifier.
 */
package app.session

import android.app.Activity
import logging.logger

class ActivityPausedAction(
    val activity: Activity,
    val tracker: ActivityLifecycleTracker
) : () -> Unit {
    override fun invoke() {
        logger.trace(LogTag.LIFECYCLE, "Activity ${activity::class.java.simpleName} was paused.")
        tracker.appLifecycleNotifier.activityPaused(activity)
    }
}
