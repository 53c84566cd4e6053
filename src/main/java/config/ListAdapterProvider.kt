/*
 * Builds a Moshi adapter for List of the persisted list's valueType from the store's Moshi
 * instance, e.g. a valueType of String gives List<String>.
 */
package config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class ListAdapterProvider<Value : Any>(val setting: PreferenceStore, val list: PersistedList<Value>) : Function0<JsonAdapter<List<Value>>> {

    override fun invoke(): JsonAdapter<List<Value>> {
        val type = Types.newParameterizedType(List::class.java, list.valueType)
        return PreferenceStore.moshiOf(setting).adapter(type)
    }
}
