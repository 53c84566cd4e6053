/*
 * Builds a Moshi adapter for a Map from String keys to the map's valueType, e.g. a valueType of
 * Long gives Map<String, Long>.
 */
package config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class MapAdapterProvider(
    val storage: PreferenceStore,
    val map: ExpiringPrefsMap
) : Function0<JsonAdapter<Map<String, Any?>>> {

    override fun invoke(): JsonAdapter<Map<String, Any?>> {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, map.valueType)
        return PreferenceStore.moshiOf(storage).adapter(type)
    }
}
