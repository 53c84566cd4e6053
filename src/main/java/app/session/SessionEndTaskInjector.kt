/*
 * Fills a SessionEndDetectorTask with the shared SessionFlow and an app-state LifecycleFlag. It
 * also lazily creates the shared ActivityLifecycleTracker. Both singletons are built on
 * AppLifecycleHolder's notifier and kept in static instance fields.
 */
package app.session

import app.injection.SessionEndInjector
import app.lifecycle.AppLifecycleHolder
import app.lifecycle.LifecycleFlag
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask

class SessionEndTaskInjector : SessionEndInjector {

    override fun inject(task: SessionEndDetectorTask) {
        task.sessionProvider = SessionFlowHolder.getInstance()
        task.appState = getAppMonitor()
    }

    fun getAppMonitor(): LifecycleFlag {
        // Created at most once: later calls return the same flag that was stored in
        // AdInfoProvider.instance.
        if (AdInfoProvider.instance == null) {
            AdInfoProvider.instance = LifecycleFlag(AppLifecycleHolder.instance.appLifecycleNotifier)
        }
        return AdInfoProvider.instance!!
    }

    fun getLifecycleTracker(): ActivityLifecycleTracker {
        if (InstanceSource.instance == null) {
            InstanceSource.instance =
                ActivityLifecycleTracker(AppLifecycleHolder.instance.appLifecycleNotifier)
        }
        return InstanceSource.instance!!
    }

}
