/*
 * Reads typed settings from a stored key-value map and lets observers hear about changes. Each
 * getter returns the caller's default when the key is missing or holds a value of another type.
 * applyConfig is the only write path here: it merges new values into the map and only then calls
 * refresh on the delegated update source, so observers can already read the new values.
 */
package config

import com.squareup.moshi.Types
import ir.tapsell.mediation.core.moshi.MoshiHolder
import org.json.JSONArray
import app.util.Clock
import config.PreferenceStore as DataStore
import config.Updatable as UpdateSource
import app.util.Duration as Time

/**
 * This class mixes a stored config map and the observer pattern to support listening to config updates
 */
abstract class AbstractConfig(
    configName: String,

    storage: DataStore,

    private val moshi: MoshiHolder,

    private val config: ConfigMap = storage.storedMap(configName, Any::class.java),

    private val updatable: UpdateSource = ObservableFlag()
) : UpdateSource by updatable {


    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return config[key] as? Boolean ?: defaultValue
    }

    fun getInt(key: String, defaultValue: Int): Int {
        // Only Long values are read, and the Long is narrowed with toInt, so 4294967297 becomes 1.
        return (config[key] as? Long ?: defaultValue.toLong()).toInt()
    }

    fun getObjectList(key: String, itemType: Class<*>, defaultValue: List<*>): List<*> {
        val objectList = config[key] as? List<*> ?: return defaultValue
        // The raw list is turned back into JSON so Moshi can rebuild it as a List of itemType; a
        // parse error or a null result gives defaultValue.
        val json = JSONArray(objectList).toString()
        val adapter = moshi.adapterForType<Any?>(Types.newParameterizedType(List::class.java, itemType))
        return runCatching { adapter.fromJson(json) as List<*>? }.getOrNull() ?: defaultValue
    }

    fun getString(key: String, defaultValue: String): String {
        return config[key] as? String ?: defaultValue
    }

    fun getList(key: String, defaultValue: List<*>): List<*> {
        return config[key] as? List<*> ?: defaultValue
    }

    fun getDuration(key: String, defaultValue: Time): Time {
        return Clock.millis(config[key] as? Long ?: defaultValue.toMillis())
    }

    fun applyConfig(newConfig: Map<String, Any?>) {
        // This merges rather than replaces: keys missing from newConfig keep their old values.
        config.putAll(newConfig)
        updatable.refresh()
    }
}
