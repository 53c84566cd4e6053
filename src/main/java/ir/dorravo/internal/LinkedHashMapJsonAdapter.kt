/*
 * Serialises LinkedHashMap<String, Any> by delegating to Moshi's Map<String, Any> adapter and
 * copying each decoded map into a new LinkedHashMap. FACTORY returns this adapter for any type
 * whose raw class is LinkedHashMap. It returns null for other types so that Moshi moves on to
 * other factories.
 */
package ir.dorravo.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class LinkedHashMapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkedHashMap<String, Any>>() {
    private val delegate: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java,
            String::class.java,
            Any::class.java))

    override fun fromJson(reader: JsonReader): LinkedHashMap<String, Any>? =
        delegate.fromJson(reader)?.let { LinkedHashMap(it) }

    override fun toJson(writer: JsonWriter, value: LinkedHashMap<String, Any>?) =
        delegate.toJson(writer, value)

    companion object {
        @JvmStatic
        var FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type, _, moshi ->
            if (Types.getRawType(type) == LinkedHashMap::class.java) {
                LinkedHashMapJsonAdapter(moshi)
            } else {
                null
            }
        }
    }
}
