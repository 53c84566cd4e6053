/*
 * Work passed to executePrimary when an activity resumes: it logs the activity's simple class
 * name, then reports the resume to the tracker's notifier.
 */
package app.session

import android.app.Activity
import logging.logger

class ActivityResumedAction(
    val activity: Activity,
    val tracker: ActivityLifecycleTracker
) : () -> Unit {
    override fun invoke() {
        logger.trace(LogTag.LIFECYCLE, "Activity ${activity::class.java.simpleName} was resumed.")
        tracker.appLifecycleNotifier.activityResumed(activity)
    }
}
