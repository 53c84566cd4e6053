package ir.dorravo

import android.content.Context

/**
 * Device values kept once read, so later reads give the same value.
 */
class PreferenceStorage(context: Context) {
    private val preferences = context.getSharedPreferences("dorravo_store", Context.MODE_PRIVATE)

    /** The stored value of [source], else the one it fetches now; a null is not stored. */
    fun getOrFetch(source: StoredValueSource): String? =
        preferences.getString(source.key, null)
            ?: source.fetch()?.also { preferences.edit().putString(source.key, it).apply() }
}

/**
 * A value that [PreferenceStorage] keeps under [key], read by [fetch].
 */
open class StoredValueSource(val key: String, val fetch: () -> String?)
