/*
 * Property delegate that calls sourceProvider on every read and reuses the stored transformer
 * result; a comparator returning true means the source is unchanged.
 */
package app.deviceinfo

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Recomputes the value only when the comparator reports that the source has changed.
internal class CachedValueDelegate<S, T>(
    private val sourceProvider: () -> S,
    private val transformer: (S) -> T,
    private val comparator: (S?, S) -> Boolean
) : ReadOnlyProperty<Any?, T?> {

    private var cachedValue: T? = null
    private var lastSource: S? = null
    /**
     * Kept apart from the cached values so that a null source or null result on the first read
     * still counts as computed. For example, sources 3, 3, 4 run transformer on the first and
     * third reads only.
     */
    private var initialized = false

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val currentSource = sourceProvider()
        if (!initialized || !comparator(lastSource, currentSource)) {
            lastSource = currentSource
            cachedValue = transformer(currentSource)
            initialized = true
        }
        return cachedValue
    }
}
