/*
 * Writes a preference store's pending state into SharedPreferences through one editor. It first
 * lets the registered writers put their data, then puts the queued primitive values, then queues
 * the pending removals, and finishes with an asynchronous apply. The Boolean argument is not used.
 */
package config

import kotlin.Unit

class PreferenceFlusher(val prefs: PreferenceStore) : Function1<Boolean, Unit> {

    override fun invoke(boolean: Boolean) {
        val prefs = PreferenceStore.sharedPreferencesOf(this@PreferenceFlusher.prefs)
        prefs.edit().apply {

            // Each writer decides for itself whether to write; PersistedList, for example, writes
            // only when it is dirty.
            PreferenceStore.writersOf(this@PreferenceFlusher.prefs).values.forEach { preference ->
                preference.writeTo(this)
            }

            PreferenceStore.pendingValuesOf(this@PreferenceFlusher.prefs).forEach { (key, value) ->
                // values of other types are not written
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                }
            }

            // At commit, the Editor applies removals before puts, whatever order the calls were
            // made in, so a key that is both pending and removed keeps its new value.
            PreferenceStore.pendingRemovalsOf(this@PreferenceFlusher.prefs).forEach(this::remove)
        }.apply()

        // The queues are cleared after apply, once their contents have been copied into the
        // editor. Writers keep their own state and are not cleared here.
        PreferenceStore.pendingValuesOf(this@PreferenceFlusher.prefs).clear()
        PreferenceStore.pendingRemovalsOf(this@PreferenceFlusher.prefs).clear()
    }
}
