/*
 * Reads a preference, returning the default when the key has no stored value.
 */
package datastore.preferences

import androidx.datastore.preferences.core.Preferences

fun <T> Preferences.getOrDefault(key: Preferences.Key<T>, defaultValue: T): T = get(key) ?: defaultValue
