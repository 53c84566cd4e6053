/*
 * Delegates extensions that build a CachedValueDelegate; the two differ only in how the source is
 * compared.
 */
package app.deviceinfo

import kotlin.properties.Delegates
import kotlin.properties.ReadOnlyProperty

fun <T> Delegates.lazyWithSource(sourceProvider: () -> Any?, transformer: (Any?) -> T): ReadOnlyProperty<Any?, T?> =
    CachedValueDelegate<Any?, T>(
        sourceProvider = sourceProvider,
        transformer = transformer,
        comparator = { previous, current -> previous == current }
    )


/**
 * Arrays compare by content, because a freshly built array is never == the previous one and would
 * rerun creator on every read; creator ignores the key itself.
 */
fun <T> Delegates.lazyWithKey(keyProvider: () -> Array<Any?>, creator: () -> T): ReadOnlyProperty<Any?, T?> =
    CachedValueDelegate<Array<Any?>, T>(
        sourceProvider = keyProvider,
        transformer = { creator() },
        comparator = { previousKey, currentKey -> previousKey.contentEquals(currentKey) }
    )
