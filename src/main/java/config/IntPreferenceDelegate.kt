/*
 * Backs an Int property with an entry in a PreferenceStore. Every read asks the store for key,
 * passing defaultValue as the fallback, and every write goes to PreferenceStore.putInt. The
 * delegate keeps no copy of the value.
 */
package config

import kotlin.reflect.KProperty

class IntPreferenceDelegate(
    val prefs: PreferenceStore,
    key: String,
    defaultValue: Int
) : PreferenceDelegate<Int> {

    val key: String
    val defaultValue: Int

    init {
        this.key = key
        this.defaultValue = defaultValue
    }

    fun loadValue(): Int {
        return prefs.getInt(key, defaultValue)
    }

    /**
     * Writing goes through the static PreferenceStore helper, with prefs passed explicitly.
     */
    fun storeValue(value: Int) {
        PreferenceStore.putInt(prefs, key, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return loadValue()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        storeValue(value)
    }
}
