/*
 * String, map and orientation helpers.
 */
package app.billboard

import android.content.Context
import android.content.res.Configuration

/**
 * Sums UTF-16 code units, so "ab" gives 97 + 98 = 195 and an empty string gives 0.
 */
internal fun String.sumCharCodes(): Int {
    return this.toCharArray().map {
        it.code
    }.sum()
}

/**
 * Any existing value under the key must be a MutableList<V>.
 */
fun <V> MutableMap<String, Any?>.addToMultiMap(key: String, value: V) {
    val alreadyExisting = this[key] as MutableList<V>?
    if (alreadyExisting != null)
        alreadyExisting.add(value)
    else
        this[key] = mutableListOf(value)
}

internal fun Context.isLandscape() =
    this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
