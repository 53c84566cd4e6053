/*
 * Keeps the SDK's preferences. Reads check in-memory pending values before SharedPreferences, and
 * puts store a pending value and publish true on saveRequests. The debounced subscription hands
 * each flush to PreferenceFlusher, which reaches the store's private state through the companion's
 * accessors. Map and list stores are registered as PreferenceWriter under their name, so a flush
 * can have each one write into the editor. The store's own monitor guards writers, pendingValues
 * and pendingRemovals.
 */
package config

import android.content.Context
import android.content.SharedPreferences
import app.util.Duration
import app.util.millis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.tapsell.mediation.core.moshi.MoshiHolder
import kotlin.reflect.KProperty
import reactive.BooleanPublisher
import reactive.subscribe

/**
 * The SDK's storage: SharedPreferences, with maps and lists kept as JSON. Changes are written back
 * in one batch shortly after the last change.
 */
class PreferenceStore(context: Context, private val moshi: MoshiHolder) {
    /**
     * Every store built from a context opens this same file, private to the app.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("tapsell_mediation_store", Context.MODE_PRIVATE)
    private val writers = mutableMapOf<String, PreferenceWriter>()
    private val pendingValues = mutableMapOf<String, Any?>()
    private val pendingRemovals = mutableSetOf<String>()

    /** A true value asks for a write; writes follow the last request by a short delay. */
    val saveRequests = BooleanPublisher()

    /**
     * A String-to-Long map adapter, handed to the flusher through expiryAdapterOf.
     */
    val expirationAdapter: JsonAdapter<Map<String, Long>> = moshi.adapterForType(
        Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType)
    )

    init {
        // Requests close together end in one flush after the last one; three puts 30 ms apart
        // flush once, about 100 ms after the third.
        saveRequests.debounce(millis(100)).subscribe(callback = PreferenceFlusher(this))
    }

    /**
     * A second map under the same name replaces the first in writers, so only the newest one
     * writes on a flush.
     */
    fun storedMap(name: String, valueType: Class<*>, ttl: Duration? = null): ExpiringPrefsMap =
        ExpiringPrefsMap(this, name, valueType, ttl).also { synchronized(this) { writers[name] = it } }

    fun <T : Any> storedList(name: String, valueType: Class<T>): PersistedList<T> =
        PersistedList(this, name, valueType).also { synchronized(this) { writers[name] = it } }

    /**
     * Like refreshableList, this only forwards to storedList, so it also registers a writer.
     */
    fun <T : Any> getObjectList(name: String, valueType: Class<T>): PersistedList<T> = storedList(name, valueType)

    fun <T : Any> refreshableList(name: String, valueType: Class<T>): PersistedList<T> = storedList(name, valueType)

    /**
     * A pending Int wins over the stored value; a pending value of another type fails as? and the
     * stored value is read.
     */
    fun getInt(key: String, defaultValue: Int): Int =
        synchronized(this) { pendingValues[key] as? Int } ?: sharedPreferences.getInt(key, defaultValue)

    /**
     * The default also covers a null returned by SharedPreferences.
     */
    fun getString(key: String, defaultValue: String): String =
        synchronized(this) { pendingValues[key] as? String } ?: sharedPreferences.getString(key, defaultValue) ?: defaultValue

    fun intPreference(key: String, defaultValue: Int): PreferenceDelegate<Int> =
        IntPreferenceDelegate(this, key, defaultValue)

    fun stringPreference(key: String, defaultValue: String): PreferenceDelegate<String> =
        object : PreferenceDelegate<String> {
            override fun getValue(thisRef: Any?, property: KProperty<*>) = getString(key, defaultValue)
            // A set goes through put, so getValue sees the new value at once, before any flush.
            override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = put(this@PreferenceStore, key, value)
        }

    companion object {
        fun sharedPreferencesOf(store: PreferenceStore): SharedPreferences = store.sharedPreferences
        fun moshiOf(store: PreferenceStore): Moshi = store.moshi.moshi
        fun expiryAdapterOf(store: PreferenceStore): JsonAdapter<Map<String, Long>> = store.expirationAdapter
        /**
         * Returns the store's live map, not a copy.
         */
        fun writersOf(store: PreferenceStore): Map<String, PreferenceWriter> = store.writers
        fun pendingValuesOf(store: PreferenceStore): MutableMap<String, Any?> = store.pendingValues
        fun pendingRemovalsOf(store: PreferenceStore): MutableSet<String> = store.pendingRemovals
        fun saveRelayOf(store: PreferenceStore): BooleanPublisher = store.saveRequests

        fun putInt(store: PreferenceStore, key: String, value: Int) = put(store, key, value)

        /**
         * Clearing a pending removal first means a remove followed by a put keeps the new value.
         */
        private fun put(store: PreferenceStore, key: String, value: Any) {
            synchronized(store) {
                store.pendingRemovals.remove(key)
                store.pendingValues[key] = value
            }
            // Published after the lock is released, so subscriber code does not run inside the
            // store's monitor here.
            store.saveRequests.publish(true)
        }
    }
}
