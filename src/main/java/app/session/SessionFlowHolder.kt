/*
 * Lazily builds the single SessionFlow from core components and AppLifecycleHolder's notifier. It
 * reuses the SessionIdProvider in AdController.instance, or creates it there first.
 */
package app.session

import app.lifecycle.AppLifecycleHolder
import components.CoreComponentHolder as ComponentHolder

abstract class SessionFlowHolder {
    companion object {
        private var instance: SessionFlow? = null

        fun getInstance(): SessionFlow {
            if (instance == null) {
                val appLifecycleNotifier = AppLifecycleHolder.instance.appLifecycleNotifier
                // The same check appears in SessionAttributesHolder, so whichever holder runs
                // first creates the shared provider.
                if (AdController.instance == null) {
                    AdController.instance = SessionIdProvider(ComponentHolder.coreComponent.getPreferenceStore())
                }
                instance = SessionFlow(
                    appLifecycleNotifier,
                    AdController.instance!!,
                    ComponentHolder.coreComponent.getTaskScheduler(),
                    ComponentHolder.coreComponent.getSdkConfig(),
                    ComponentHolder.coreComponent.getPreferenceStore()
                )
            }
            return instance!!
        }
    }
}
