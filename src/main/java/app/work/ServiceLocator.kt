/*
 * Caches one provider in a static field, assembling it from a context, a settings object and a
 * preference store, and fills the context and settings holders first when they are empty.
 */
package app.work

import app.di.ContextHolder
import app.di.ContextProvider
import config.PreferenceStoreProvider
import config.SettingsHolder
import config.TaskQueues

abstract class ServiceLocator {
    companion object {
        @JvmField
        var instance: AdInfoProvider? = null

        /** Lazily builds the shared provider on first access. */
        @JvmStatic
        fun getInstance(): AdInfoProvider {
            // Later calls return the cached provider without touching the holders.
            if (instance != null) return instance!!

            // Holders that are already set are reused rather than replaced.
            if (ContextHolder.instance == null) {
                ContextHolder.instance = ContextProvider.getInstance().context
            }
            val context = ContextHolder.instance!!

            if (SettingsHolder.instance == null) {
                SettingsHolder.instance = TaskQueues()
            }
            val settingsDataStore = SettingsHolder.instance!!

            val networkDataStore = PreferenceStoreProvider.get()

            val result = AdInfoProvider(context, settingsDataStore, networkDataStore)
            instance = result
            return instance!!
        }
    }
}
