/*
 * Listens to Android activity lifecycle callbacks and acts only on resume and pause. Each of these
 * two events is wrapped in an action object that holds this tracker and is passed to
 * executePrimary. The action then reports the event to appLifecycleNotifier, and the other
 * callbacks do nothing.
 */
package app.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.lifecycle.AppLifecycleNotifier
import config.executePrimary

class ActivityLifecycleTracker(val appLifecycleNotifier: AppLifecycleNotifier) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        executePrimary(ActivityResumedAction(activity, this))
    }

    override fun onActivityPaused(activity: Activity) {
        executePrimary(ActivityPausedAction(activity, this))
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
