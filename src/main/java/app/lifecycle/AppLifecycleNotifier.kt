package app.lifecycle

import android.app.Activity
import reactive.Relay

/**
 * Announces activity resumes and pauses by activity name; a pause also ends the activity's
 * running duration.
 */
class AppLifecycleNotifier {
    private val resumed = Relay<String>()
    private val paused = Relay<String>()

    fun activityResumed(activity: Activity) = resumed.publish(activity.javaClass.simpleName)

    fun activityPaused(activity: Activity) = paused.publish(activity.javaClass.simpleName)

    fun resumeEvents(): Relay<String> = resumed

    fun pauseEvents(): Relay<String> = paused

    fun durationEvents(): Relay<String> = paused
}
