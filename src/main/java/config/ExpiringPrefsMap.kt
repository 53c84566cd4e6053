/*
 * Keeps a string-keyed map in shared preferences, with an optional expiry time per key kept in a
 * second map. Both maps load lazily from storage. Every mutation sets dirty and emits a save
 * request. writeTo later prunes expired keys and writes both maps as JSON strings, so expired
 * values can still be read until writeTo runs.
 */
package config

import android.content.SharedPreferences
import app.util.Clock
import config.PreferenceStore as DataStore
import app.util.Duration as Time

/**
 * A map that stores data in shared preferences, and also deletes the data after a certain time
 *
 * You have to call edit and write to prefs eventually
 *
 */
class ExpiringPrefsMap(
    val storage: DataStore,

    val preferenceKey: String,

    val valueType: Class<*>,

    val ttl: Time?

) : ConfigMap, PreferenceWriter {

    private val valuesMap: MutableMap<String, Any?> by lazy(MapPreferenceLoader(storage, this))

    val adapter = lazy(MapAdapterProvider(storage, this))

    private val expirations: MutableMap<String, Long> by lazy(MapExpiryLoader(storage, this))

    /**
     * Every mutation sets this, and so does hasExpired; writeTo does nothing while it is false and
     * clears it after writing.
     */
    var dirty = false

    override val size: Int
        get() {
            return valuesMap.size
        }

    override fun isEmpty(): Boolean {
        return valuesMap.isEmpty()
    }

    override fun containsKey(key: String): Boolean {
        return valuesMap.containsKey(key)
    }

    override fun containsValue(value: Any?): Boolean {
        return valuesMap.containsValue(value)
    }

    override fun get(key: String): Any? {
        return valuesMap[key]
    }

    override fun put(key: String, value: Any?): Any? {
        return valuesMap.put(key, value).also {
            if (ttl != null) {
                // The expiry is stored as an absolute time: with a ttl of 60000 ms at a now of
                // 1000 ms, the key expires at 61000.
                expirations[key] = ttl.toMillis() + Clock.now().toMillis()
            }
            markChanged()
        }
    }

    override fun remove(key: String): Any? {
        return valuesMap.remove(key).also {
            expirations.remove(key)
            markChanged()
        }
    }

    override fun putAll(from: Map<out String, Any?>) {
        valuesMap.putAll(from)
        val now = Clock.now().toMillis()

        if (ttl != null) {
            // Every key in from gets the same expiry, measured from a single clock reading.
            from.forEach {
                expirations[it.key] = now + ttl.toMillis()
            }
        }

        markChanged()
    }

    override fun clear() {
        valuesMap.clear()
        expirations.clear()
        markChanged()
    }

    /**
     * These are live views of valuesMap; changes made through them neither update expirations nor
     * set dirty.
     */
    override val keys: MutableSet<String>
        get() = valuesMap.keys
    override val values: MutableCollection<Any?>
        get() = valuesMap.values
    override val entries: MutableSet<MutableMap.MutableEntry<String, Any?>>
        get() = valuesMap.entries

    override fun writeTo(editor: SharedPreferences.Editor) {
        if (dirty) {
            val now = Clock.now().toMillis()

            // Remove all expired
            expirations
                .filter { (_, v) ->
                    now >= v
                }.keys
                .forEach { key ->
                    expirations.remove(key)
                    valuesMap.remove(key)
                }

            editor.putString(preferenceKey, adapter.value.toJson(valuesMap))
            // Expiry times are saved under the preference key plus the _expire suffix, next to the
            // values.
            editor.putString(preferenceKey + "_expire", storage.expirationAdapter.toJson(expirations))
            dirty = false
        }
    }

    fun hasExpired(): Boolean {
        if (ttl == null) return false
        val now = Clock.now().toMillis()
        // This only sets dirty so the next writeTo prunes; it emits no save request itself.
        return expirations.values.any { now >= it }.also {
            if (it) {
                dirty = true
            }
        }
    }

    fun markChanged() {
        dirty = true
        storage.saveRequests.emit(true)
    }

    override fun toString(): String {
        return entries.toString()
    }
}
